/*
 * Models a page of order list data: orders with string-typed status, amount and time fields, each
 * holding goods name and count pairs, plus an optional pager and a show_send_coupon flag string.
 */
package com.bradano.thirtymin.businessmodule.order.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * Only pager has no default, so every construction must pass it, even when it is null.
 */
data class OrderListBean(
    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?,
    var show_send_coupon: String = ""
) {

    data class ListBean(
        var order_id: String = "",
        var order_sn: String = "",
        var order_status: String = "",
        var shipping_status: String = "",
        var pay_status: String = "",
        var shipping_fee: String = "",
        var order_amount: String = "",
        var add_time: String = "",
        var massage_type: String = "",
        var massage_name: String = "",
        var format_status: String = "",
        var can_del: String = "",
        var goods_lists: MutableList<GoodsListBean> = mutableListOf()
    ) {
        data class GoodsListBean(
            var goods_name: String = "",
            var goods_number: String = ""
        )
    }

}
