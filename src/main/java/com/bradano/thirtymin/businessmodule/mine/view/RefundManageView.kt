/*
 * Callback a view implements to receive the refund list, which may be null.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean

interface RefundManageView : BaseView {

    fun getRefundList(bean: RefundBean?)

}
