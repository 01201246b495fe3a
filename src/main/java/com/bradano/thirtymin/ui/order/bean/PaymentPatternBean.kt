/*
 * Describes an order's id, number and amount, plus the payment methods offered for it, each with
 * display data and a selection flag.
 */
package com.bradano.thirtymin.ui.order.bean

data class PaymentPatternBean(
        /** 订单id*/
        val order_id: String? = "",
        /** 系统单号*/
        val order_sn: String? = "",
        /** 订单价格*/
        val order_amount: String? = "",
        /** 支付方式列表*/
        val paymentList: MutableList<PaymentPatternListBean>? = mutableListOf<PaymentPatternListBean>()
) {
    /**
     * isSelect is the only mutable field and is part of the generated equals and hashCode, so
     * changing it changes equality.
     */
    data class PaymentPatternListBean(
            /** 支付方式id*/
            val pay_id: String? = "",
            /** 支付方式code*/
            val pay_code: String? = "",
            /** 支付方式名称*/
            val pay_name: String? = "",
            /** 支付方式描述*/
            val pay_desc: String? = "",
            /** 图标*/
            val icon: String? = "",
            /** 支付方式类型*/
            val pay_type: String? = "",
            var isSelect: Boolean = false


    )
}
