/*
 * Wraps recommended entries, each an id, name and head image defaulting to empty strings.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class RecommendMassagerBean(
    var lists: MutableList<ListBean> = arrayListOf()
) {


    data class ListBean(
        var massage_id: String = "",
        var name: String = "",
        var headimg: String = ""
    )
}
