/*
 * Contract a refund-request screen implements: callers push service details, price and refund
 * amount into it, and read back the order id, the chosen reason id and the typed remark.
 */
package com.bradano.thirtymin.ui.order.view

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ApplyRefundView {

    fun getSuperView(): ConstraintLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout
    /**
     * Supplies the reason entries the screen offers for picking.
     */
    fun initRefundReasonDialog(list: MutableList<ApplyRefundBean.ReasonBean>)

    fun getRefundReasonId(): String

    fun setServiceImage(url: String)

    fun setServiceName(name: String)

    fun setOrderNumber(orderNumberText: String)

    /**
     * Price and refund amount take CharSequence, so styled text can be passed, unlike the plain
     * String setters.
     */
    fun setServicePrice(servicePrice: CharSequence)

    fun setServiceNumber(serviceNum: String)

    fun setServiceTime(serviceTime: String)

    fun setRefundMoney(payPriceText: CharSequence)

    fun getOrderId(): String

    fun getRefundRemark(): String
}
