/*
 * Order-screen callbacks: a possibly null order list, and notice that a deletion succeeded.
 */
package com.bradano.thirtymin.businessmodule.order.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderListBean

interface OrderView : BaseView {

    fun getOrderList(bean: OrderListBean?)

    fun deleteSucceed()

}
