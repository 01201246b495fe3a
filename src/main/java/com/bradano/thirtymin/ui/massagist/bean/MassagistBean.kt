/*
 * Models one page of massagist records together with its paging data; a bean built with no
 * arguments has an empty list and a null pager.
 */
package com.bradano.thirtymin.ui.massagist.bean

import com.bradano.thirtymin.bean.PagerBean

data class MassagistBean(
    val lists: List<ListBean>? = ArrayList(),
    val pager: PagerBean? =  null
) {
    /**
     * Every field is a nullable String that defaults to empty text, including counts, prices and
     * distance, so callers must parse numbers and handle both null and empty.
     */
    data class ListBean(
        val massage_id: String?= "",
        val name: String?= "",
        val massage_name: String?= "",
        val headimg: String?= "",
        val sex: String?= "",
        val desc: String?= "",
        val birthplace: String?= "",
        val experience: String?= "",
        val status: String?= "",
        val status_name: String?= "",
        val type: String?= "",
        val type_name: String?= "",
        val supplier_id: String?= "",
        val supplier_name: String?= "",
        val similar_num: String?= "",
        val start_price: String?= "",
        val order_count: String?= "",
        val distance: String?= "",
        val total_rank: String?= "",
        val has_album: String?= "",
        val show_longer_distance: String?= "",
        val register_type: String?= "",
        val label_v3: String?= "",
        val age_label: String?= ""
    )
}
