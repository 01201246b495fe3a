/*
 * Pairs an optional picked LocalMedia with a mutable canAdd flag.
 */
package com.bradano.thirtymin.ui.order.bean

import com.luck.picture.lib.entity.LocalMedia

data class ComplaintFilesItemBean(var canAdd: Boolean = true, val media: LocalMedia? = null)
