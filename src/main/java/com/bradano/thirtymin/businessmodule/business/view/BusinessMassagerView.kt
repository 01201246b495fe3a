/*
 * Defines the callback a presenter uses to hand the loaded massager data to its screen; the data
 * may be null.
 */
package com.bradano.thirtymin.businessmodule.business.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessMassagerBean

interface BusinessMassagerView : BaseView {
    /**
     * 获取技师数据
     */
    fun getBusinessMassager(bean: BusinessMassagerBean?)
}
