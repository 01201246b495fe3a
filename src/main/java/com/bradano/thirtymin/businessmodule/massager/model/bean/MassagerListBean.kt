/*
 * Holds one page of massager results: the entries plus optional paging data, with a nested data
 * class for each entry whose fields are all text.
 */
package com.bradano.thirtymin.businessmodule.massager.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * pager has no default, so callers must pass it, possibly null; lists defaults to an empty list.
 */
data class MassagerListBean(
    var lists: List<ListBean> = mutableListOf(),
    var pager: PagerBean?

) {
    /**
     * Every field is a mutable String defaulting to "", so even numeric values such as start_price
     * or distance are kept as text.
     */
    data class ListBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String="",
        var sex: String="",
        var desc: String = "",
        var birthplace: String = "",
        var experience: String = "",
        var status: String = "",
        var status_name: String = "",
        var type: String = "",
        var type_name: String = "",
        var supplier_id: String = "",
        var supplier_name: String = "",
        var similar_num: String = "",
        var start_price: String = "",
        var order_count: String = "",
        var distance: String = "",
        var total_rank: String = "",
        var has_album: String = "",
        var show_longer_distance: String = "",
        var register_type: String = ""
    )
}
