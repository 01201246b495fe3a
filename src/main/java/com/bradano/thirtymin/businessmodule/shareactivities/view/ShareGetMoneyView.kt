/*
 * Extends BaseView with one callback delivering income information, where the bean may be null.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeInfoBean

interface ShareGetMoneyView : BaseView {
    fun getIncomeInfo(bean: IncomeInfoBean?)
}
