/*
 * Callbacks for the order-tips screen: one takes warm-prompt data, the other the submit-order
 * response, and either may be null.
 */
package com.bradano.thirtymin.businessmodule.order.view

import com.bradano.thirtymin.ui.order.bean.SubmitOrderBean
import com.bradano.thirtymin.businessmodule.order.model.bean.WarmPromptBean
import com.bradano.thirtymin.businessmodule.base.BaseView

interface OrderTipsView : BaseView {

    fun warmPromptData(bean: WarmPromptBean?)

    fun submitOrderData(bean: SubmitOrderBean?)

}
