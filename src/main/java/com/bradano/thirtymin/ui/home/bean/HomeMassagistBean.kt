/*
 * Models one page of massagist records as a list of ListBean entries plus a PagerBean for paging.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

/**
 * Both properties are nullable even with defaults, so callers must null-check lists before adding
 * to it.
 */
data class HomeMassagistBean(
    val lists: MutableList<ListBean>? = mutableListOf(),
    val pager: PagerBean? = null
) {

    /**
     * Every field, distance and status included, is a nullable String defaulting to empty, so
     * callers parse numbers themselves.
     */
    data class ListBean(
        val massage_id: String? = "",
        val name: String? = "",
        val headimg: String? = "",
        val desc: String? = "",
        val type_name: String? = "",
        val status: String? = "",
        val status_name: String? = "",
        val supplier_name: String? = "",
        val supplier_id: String? = "",
        val distance: String? = "",
        val has_album: String? = "",
        val tag_id: String? = "",
        val promotion_type: String? = "",
        val gold_type: String? = "",
        val age_label: String? = "",
    )

}
