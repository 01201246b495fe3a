/*
 * Holds one page of after-sale refund records, each with its nested list of bought items, plus
 * paging data in PagerBean. Every field is nullable, so readers must handle null as well as empty
 * values.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

/**
 * @Package com.bradano.thirtymin.ui.mine.bean
 * @Description 售后管理
 */
data class RefundManageBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null
) {
    /**
     * One refund record. status_back holds its code as text, so compare it as a string, e.g. "-1"
     * rather than -1.
     */
    data class ListBean(
        val back_id: String? = "",
        val order_id: String? = "",
        val order_sn: String? = "",//订单编号
        val refund_money: String? = "",//退款金额
        val status_back: String? = "",//退款状态（0 待商家审核 1商家拒绝 2商家已收货 -1待商家发货 3商家已退款）
        val status_back_text: String? = "",//退款状态说明
        val reject_type_text: String? = "",//审核结果说明；拒绝原因
        val refund_desc: String? = "",
        val goodsLists: List<ServiceBean>? = arrayListOf()
    ) {
        /**
         * One bought item within a refund. Price, count and duration are strings, so convert them
         * before doing arithmetic.
         */
        data class ServiceBean(
            val order_id: String? = "",
            val goods_id: String? = "",
            val goods_name: String? = "",
            val service_time: String? = "",//购买时长
            val goods_price: String? = "",
            val goods_number: String? = "",
            val thumb: String? = ""
        )
    }
}
