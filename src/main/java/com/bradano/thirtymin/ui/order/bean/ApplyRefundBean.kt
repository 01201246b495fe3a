/*
 * Groups an order's base info, its goods and its selectable refund reasons, and every field has a
 * default, so a bean can be built with no arguments.
 */
package com.bradano.thirtymin.ui.order.bean

data class ApplyRefundBean(
    val baseInfo: BaseInfoBean? = null,
    val goodsLists: MutableList<ServiceProjectBean>? = mutableListOf(),
    val reasonLists: MutableList<ReasonBean>? = mutableListOf()
) {

    data class BaseInfoBean(
        val order_amount: String? = "",
        val order_sn: String? = "",
        val order_id: String? = "",
    )

    data class ServiceProjectBean(
        val goods_id: String? = "",
        val goods_name: String? = "",
        val goods_number: String? = "",
        val goods_price: String? = "",
        val service_time: String? = "",
        val thumb: String? = "",
    )

    data class ReasonBean(
        val id: String? = "",
        val name: String? = "",//退款原因
        var selected: Boolean = false
    )

}
