/*
 * Callbacks through which a massager list and a list of preferred merchants are handed to the
 * view; both parameters are nullable, so implementers must handle a missing result.
 */
package com.bradano.thirtymin.businessmodule.massager.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerListBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.PreferredMerchantsListBean

interface MassagerView : BaseView {
    fun getMassagerList(bean: MassagerListBean?)
    fun getPreferredMerchantsList(bean: List<PreferredMerchantsListBean>?)

}
