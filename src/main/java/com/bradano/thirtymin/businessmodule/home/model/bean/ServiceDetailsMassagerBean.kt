/*
 * Pairs a list of ListBean records with a nullable PagerBean; lists defaults to empty, but pager
 * has no default and must be passed, even as null.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.bradano.common.newcode.bean.PagerBean

data class ServiceDetailsMassagerBean(

    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
) {
    /**
     * Counts and distance are Strings too, defaulting to empty; only isSelect is a Boolean,
     * starting false.
     */
    data class ListBean(


        var massage_id: String = "",
        var name: String = "",
        var headimg: String = "",
        var desc: String = "",
        var experience: String = "",
        var type_name: String = "",
        var similar_num: String = "",
        var order_count: String = "",
        var distance: String = "",
        var has_album: String = "",
        var show_longer_distance: String = "",
        var register_type: String = "",
        var isSelect:Boolean=false

    )
}
