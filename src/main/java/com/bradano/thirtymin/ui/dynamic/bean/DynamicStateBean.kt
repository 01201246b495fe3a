/*
 * Holds one page of ListBean entries plus a PagerBean; each entry has string fields, video URLs
 * and a nested ImageBean list.
 */
package com.bradano.thirtymin.ui.dynamic.bean

import com.bradano.thirtymin.bean.PagerBean

class DynamicStateBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null
) {

    /**
     * Fields default to empty strings or lists but stay nullable, so explicit nulls can still
     * arrive.
     */
    data class ListBean(
        val massage_id: String? = "",
        val massage_name: String? = "",
        val name_type: String? = "",
        val supplier_id: String? = "",
        val city_id: String? = "",
        val headimg: String? = "",
        val supplier_name: String? = "",
        val city_name: String? = "",
        val update_time_text: String? = "",
        val video_url: String? = "",
        val video_cover_url: String? = "",
        val imageLists: List<ImageBean>? = arrayListOf()
    )

    data class ImageBean(
        val image_url: String? = "",
        val image_url_big: String? = ""
    )
}
