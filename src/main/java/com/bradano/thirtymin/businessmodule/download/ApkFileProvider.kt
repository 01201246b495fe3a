/*
 * Subclasses androidx FileProvider without adding or overriding anything, so it behaves as
 * FileProvider does.
 */
package com.bradano.thirtymin.businessmodule.download

import androidx.core.content.FileProvider

class ApkFileProvider : FileProvider() {
}
