/*
 * Holds one page of results: a mutable list of ListBean entries with only String fields, plus an
 * optional PagerBean.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * Unlike ListBean, this is not a data class, so equality is by object identity.
 */
class HomeMassagistSignBean(

    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
) {

    data class ListBean(

        var sign_id: String = "",
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var supplier_id: String = "",
        var supplier_name: String = "",
        var add_time: String = "",
        var city_name: String = "",
    )
}
