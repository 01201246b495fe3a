/*
 * Holds one complaint's details: the complaint record, its images and an optional video URL with a
 * cover. Every field is nullable yet defaults to empty, so callers must handle both null and empty
 * values.
 */
package com.bradano.thirtymin.ui.mine.bean

/**
 * 投诉详情
 */
data class ComplaintDetailsBean(
    val complaintInfo: ComplaintInfoBean? = null,
    val imageLists: List<ImageBean>? = arrayListOf(),
    val video_url: String? = "",
    val video_cover: String? = "",
) {

    /**
     * Status and times come as ready-made text, not derived here.
     */
    data class ComplaintInfoBean(
        val id: String? = "",
        val order_id: String? = "",
        val order_sn: String? = "",
        val supplier_id: String? = "",
        val massage_id: String? = "",
        val status_text: String? = "",
        val add_time_text: String? = "",
        val desc: String? = "",
        val reply_time_text: String? = "",
        val reply_opinion: String? = "",

        val type_id: String? = "",
        val type_name: String? = "",
        val massage_name: String? = "",
        val supplier_name: String? = "",
    )

    /**
     * Each image pairs a normal URL with a larger one.
     */
    data class ImageBean(
        val image_url: String? = "",
        val image_url_big: String? = "",
    )
}
