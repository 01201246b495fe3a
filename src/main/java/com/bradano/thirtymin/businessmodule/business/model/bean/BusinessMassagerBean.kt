/*
 * Holds a mutable list of ListBean entries with a nullable PagerBean; lists defaults to empty, but
 * pager has no default and must be passed.
 */
package com.bradano.thirtymin.businessmodule.business.model.bean

import com.bradano.common.newcode.bean.PagerBean

data class BusinessMassagerBean(
    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
) {
    /**
     * Every field is a String defaulting to empty, counts and prices included, so numeric use
     * needs parsing.
     */
    data class ListBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var type: String = "",
        var type_name: String = "",
        var order_count: String = "",
        var desc: String = "",
        var similar_num_txt: String = "",
        var status: String = "",
        var status_name: String = "",
        var start_price: String = "",
        var distance: String = "",
        var has_album: String = "",
    )
}
