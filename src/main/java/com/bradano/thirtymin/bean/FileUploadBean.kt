/*
 * Wraps a nullable list of UploadBean entries, empty unless one is given.
 */
package com.bradano.thirtymin.bean

data class FileUploadBean(val lists: List<UploadBean>? = ArrayList())
