/*
 * Wraps a mutable list of banner entries, each nested ListBean carrying five string fields.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class BannerBean(var list: ArrayList<ListBean> = ArrayList()) {
    data class ListBean(
        var title: String = "",
        var url: String = "",
        var image: String = "",
        var open_type: String = "",
        var url_type: String = ""
    )
}
