/*
 * Plain data holders for a list of entries, header and footer image details and share details;
 * every field is nullable, and each string defaults to an empty string when omitted.
 */
package com.bradano.thirtymin.ui.mine.bean

/**
 * The list defaults to an empty ArrayList, but the image and share objects default to null, so
 * those two need null checks.
 */
data class ShareActivityHomeBean(
    val lists: List<ListBean>? = ArrayList(),
    val imageInfo: ImageInfoBean? = null,
    val shareInfo: ShareInfoBean? = null
) {
    data class ListBean(
        val id: String? = "",
        val date_time: String? = "",
        val mobile: String? = "",
        val amount: String? = ""
    )

    data class ImageInfoBean(
        val image_header: String? = "",
        val image_footer: String? = "",
        val update_time: String? = ""
    )

    data class ShareInfoBean(
        val url: String? = "",
        val title: String? = "",
        val desc: String? = "",
        val image: String? = ""
    )
}
