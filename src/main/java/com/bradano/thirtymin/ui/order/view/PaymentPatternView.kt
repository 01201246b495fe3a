/*
 * Contract for a pay screen: shows the amount, exposes order id and payment-method adapter, and
 * receives a pay code or web pay URL.
 */
package com.bradano.thirtymin.ui.order.view

import com.bradano.thirtymin.ui.order.adapter.PaymentPatternAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface PaymentPatternView {

    fun getMultipleStatusLayout(): MultipleStatusLayout
    //设置支付的金额
    fun setOrderMoney(orderMoney: String)

    fun getOrderId(): String

    fun getPaymentPatternAdapter(): PaymentPatternAdapter
    fun payStartTo(payCode: String)

    fun toWebPay(payUrl: String)

}
