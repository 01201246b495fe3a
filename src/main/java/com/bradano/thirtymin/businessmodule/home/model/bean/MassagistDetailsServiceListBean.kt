/*
 * Wraps a mutable list of service entries, which starts empty so callers can add to it without a
 * null check.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

class MassagistDetailsServiceListBean(
    var lists: MutableList<ListBean> = mutableListOf()
) {
    /**
     * Each entry keeps its service fields as strings, with price defaulting to "0", plus an
     * isSelect flag and a number count that start at false and 0.
     */
    data class ListBean(
        var goods_id: String = "",
        var goods_name: String = "",
        var price: String = "0",
        var service_time: String = "",
        var service_postural: MutableList<String> = mutableListOf(),
        var service_image: String = "",
        var order_count: String = "",
        var comment_scale: String = "",
        var isSelect: Boolean = false,
        var number: Int = 0
    )
}
