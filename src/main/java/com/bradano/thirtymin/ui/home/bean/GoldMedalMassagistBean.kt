/*
 * Holds one page of massagist entries: a list of ListBean records and the paging state in
 * PagerBean. Every property is nullable, so callers must null-check even though omitted arguments
 * get defaults.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

/**
 * lists defaults to an empty ArrayList, but an explicit null is still accepted.
 */
data class GoldMedalMassagistBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null,
) {
    /**
     * Every field is a String defaulting to empty, including counts, prices and distances, so
     * arithmetic or sorting needs parsing first.
     */
    data class ListBean(
        val massage_id: String? = "",
        val name: String? = "",
        val massage_name: String? = "",
        val headimg: String? = "",
        val sex: String? = "",
        val desc: String? = "",
        val birthplace: String? = "",
        val experience: String? = "",
        val status: String? = "",
        val status_name: String? = "",
        val type: String? = "",
        val type_name: String? = "",
        val supplier_id: String? = "",
        val supplier_name: String? = "",
        val similar_num: String? = "",
        val start_price: String? = "",
        val order_count: String? = "",
        val distance: String? = "",
        val total_rank: String? = "",
        val has_album: String? = "",
        val show_longer_distance: String? = "",
        val register_type: String? = "",
        val gold_type: String? = "",
        val age_label: String? = "",
    )
}
