/*
 * Holds one page of orders: OrderBean pairs a list of ListBean rows with PagerBean paging data,
 * and each row may carry one GoodsInfo. Every property is nullable with a default, so an instance
 * can be built from any subset of values.
 */
package com.bradano.thirtymin.ui.order.bean

import com.bradano.thirtymin.bean.PagerBean

data class OrderBean(
    val lists: List<ListBean>? = ArrayList(),
    val pager: PagerBean? = null,
) {
    /**
     * Amounts, times, counts and can_ flags are all kept as strings, so callers must parse or
     * compare them as text. A field left out stays an empty string, which is different from an
     * explicit null.
     */
    data class ListBean(
        val order_id: String? = "",
        val order_sn: String? = "",
        val order_status: String? = "",
        val shipping_status: String? = "",
        val massage_service_text: String? = "",
        val pay_status: String? = "",
        val shipping_fee: String? = "",
        val order_amount: String? = "",
        val best_time_text: String? = "",
        val massage_name: String? = "",
        val headimg_path: String? = "",
        val inv_add_time: String? = "",
        val serve_start_time: String? = "",
        val serve_end_time: String? = "",
        val total_service_time: String? = "",
        val difference_number: String? = "",
        val status_text: String? = "",
        val operate: String? = "",
        val can_del: String? = "",
        val can_difference: String? = "",
        val can_contact_supplier: String? = "",
        val can_comment: String? = "",
        val mobile: String? = "",
        val arrive_time_text: String? = "",
        val show_negotiation: String? = "",
        val goodsInfo: GoodsInfo? = null,
    ) {
        /**
         * service_efficacy defaults to an empty list, not null, while the other fields default to
         * empty strings.
         */
        data class GoodsInfo(
            val order_id: String? = "",
            val goods_name: String? = "",
            val goods_number: String? = "",
            val goods_price: String? = "",
            val thumb: String? = "",
            val service_time: String? = "",
            val service_efficacy: List<String>? = ArrayList(),
        )
    }
}
