/*
 * Contract for a screen that adds extra service time to an order. It fills a service picker and a
 * payment-method adapter, exposes the chosen service id and amount, and ends in one of two pay
 * calls.
 */
package com.bradano.thirtymin.ui.order.view

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.ui.order.adapter.OrderAddClockPaymentPatternAdapter
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface OrderAddClockView {

    fun getSuperView(): ConstraintLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getPaymentPatternAdapter(): OrderAddClockPaymentPatternAdapter
    //添加数据
    fun initSelectAddClockServiceDialog(addClockTimeBeanList: MutableList<OrderAddClockBean.ServiceBean>)

    fun getOrderId(): String

    //设置技师名称
    fun setMassagistName(name: String)

    //设置商户名称
    fun setMerchantName(merchantName: String)

    //服务Id
    fun getServiceId(): String

    //支付价格
    fun getAddClockMoney(): String

    /**
     * payStartTo receives a pay code, while toWebPay receives a URL to open for paying instead.
     */
    fun payStartTo(payCode: String)

    fun toWebPay(payUrl: String)
}
