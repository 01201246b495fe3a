/*
 * Holds one page of results as a mutable list of MassagesBean records, plus optional paging
 * counters in a nested PagerBean.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

/**
 * The lists field defaults to an empty ArrayList, but pager is nullable without a default, so
 * every constructor call must pass it, even as null.
 */
data class HomeMassagistBean(
    var lists: MutableList<MassagesBean> = ArrayList(),
    var pager: PagerBean?
) {
    /**
     * All twenty fields are non-null Strings that default to empty, so a record can be built with
     * no arguments.
     */
    data class MassagesBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var sex: String = "",
        var desc: String = "",
        var birthplace: String = "",
        var experience: String = "",
        var status: String = "",
        var status_name: String = "",
        var type_name: String = "",
        var supplier_id: String = "",
        var pv: String = "",
        var longitude: String = "",
        var latitude: String = "",
        var login_state: String = "",
        var similar_num: String = "",
        var start_price: String = "",
        var order_count: String = "",
        var distance: String = "",
        var has_album: String = ""
    )

    /**
     * None of the four Int counters has a default, so all must be supplied.
     */
    data class PagerBean(
        var page: Int,
        var page_size: Int,
        var page_count: Int,
        var total_count: Int
    )
}
