/*
 * Service details and the follow-action result arrive through two separate callbacks, each
 * carrying a nullable bean.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean

interface ServiceDetailsView : BaseView {

   fun  getServiceDetails(data: ServiceDetailsBean?)

    fun  attentionSucceed(data: AttentionBean?)
}
