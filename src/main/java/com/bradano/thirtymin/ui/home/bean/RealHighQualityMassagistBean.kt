/*
 * Holds one page of massagist entries with its paging data; every entry field is a nullable
 * string, so prices, distances and counts stay as text for readers to convert.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

/**
 * With no arguments, the bean has an empty list and a null pager.
 */
class RealHighQualityMassagistBean (
    val lists: List<ListBean> = ArrayList(),
    val pager: PagerBean? = null
) {
    /**
     * Each field defaults to an empty string except real_arrive_type, which defaults to "2"; as a
     * data class, entries with equal fields compare equal.
     */
    data class ListBean(
        val massage_id: String? = "",
        val name: String? = "",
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
        val has_album: String? ="",
        val show_longer_distance: String? ="",
        val register_type: String? ="",
        val real_arrive_type: String? = "2",
        val label_id: String? = ""
    )
}
