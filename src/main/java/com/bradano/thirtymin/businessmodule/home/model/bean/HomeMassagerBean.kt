/*
 * Holds one page of the home list: the lists entries plus a nullable PagerBean, which callers must
 * supply because it has no default.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 *     首页按摩员列表
 */

data class HomeMassagerBean(var lists: List<ListBean> = ArrayList(), var pager: PagerBean?) {
    /**
     * Each entry keeps every value, including distance and status, as a string.
     */
    data class ListBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var desc: String = "",
        var type_name: String = "",
        var status: String = "",
        var status_name: String = "",
        var supplier_name: String = "",
        var supplier_id: String = "",
        var distance: String = "",
        var has_album: String = ""
    )
}
