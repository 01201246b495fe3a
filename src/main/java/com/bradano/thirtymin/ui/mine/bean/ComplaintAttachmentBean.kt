package com.bradano.thirtymin.ui.mine.bean

/**
 * 投诉附件（图片或视频）
 */
data class ComplaintAttachmentBean(
    val url: String = "",
    val urlBig: String = "",
    val videoCover: String = "",
    val type: String = ""
)
