/*
 * Holds one page of service project entries together with its page number and page count.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

class ServiceProjectBean(
    var lists: List<ListBean> = arrayListOf(),
    var page_count: Int,
    var page: Int
) {
    /**
     * Every field defaults to an empty string, so the price and order counts are kept as text.
     */
    data class ListBean(
        var id: String = "",
        var city_id: String = "",
        var goods_id: String = "",
        var goods_name: String = "",
        var goods_price: String = "",
        var goods_desc: String = "",
        var service_time: String = "",
        var thumbnail: String = "",
        var week_order: String = "",
        var total_order: String = ""
    )
}
