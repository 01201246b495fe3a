package com.bradano.thirtymin.ui.order.view

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.ui.order.adapter.OrderAddClockPaymentPatternAdapter
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * Contract for adding time to an existing order and paying for it.
 */
interface OrderAddClockView {

    val superView: ConstraintLayout

    val multipleStatusLayout: MultipleStatusLayout

    val paymentPatternAdapter: OrderAddClockPaymentPatternAdapter

    //添加数据
    fun initSelectAddClockServiceDialog(addClockTimeBeanList: MutableList<OrderAddClockBean.ServiceBean>?)

    val orderId: String

    //设置技师名称
    fun setMassagistName(name: String)

    //设置商户名称
    fun setMerchantName(merchantName: String)

    //服务Id
    val serviceId: String

    //支付价格
    val addClockMoney: String

    /**
     * Both pay entry points take nullable values, so implementations must handle a missing code or
     * URL.
     */
    fun payStartTo(payCode: String?)

    fun toWebPay(payUrl: String?)
}
