/*
 * Groups an order's info, its payment options, a pay_sn string and a list of service goods, each
 * nullable with an empty or null default. Services and payments carry a mutable selected flag, so
 * a choice can be marked on an entry in place.
 */
package com.bradano.thirtymin.ui.order.bean

data class OrderAddClockBean(
    val order_info: OrderInfoBean? = null,
    val payment: MutableList<PaymentBean>? = mutableListOf(),
    val pay_sn: String? = "",
    val goodsLists: MutableList<ServiceBean>? = mutableListOf()
) {

    data class OrderInfoBean(
        val massage_id: String? = "",
        val massage_name: String? = "",
        val supplier_id: String? = "",
        val difference_number: String? = "",
        val difference_amount: String? = "",
        val user_id: String? = "",
        val shipping_status: String? = "",
        val supplier_name: String? = "",
    )

    data class ServiceBean(
        val goods_id: String? = "",
        val goods_name: String? = "",
        val price: String? = "",
        val service_time: String? = "",
        val service_image: String? = "",
        var selected: Boolean = false,
    )

    data class PaymentBean(
        val pay_id: String? = "",
        val pay_code: String? = "",
        val pay_name: String? = "",
        val pay_desc: String? = "",
        val icon: String? = "",
        var selected: Boolean = false
    )
}
