/*
 * Defines the callback that delivers order evaluation summary data to a screen; unlike the sibling
 * views, the bean here is never null.
 */
package com.bradano.thirtymin.businessmodule.business.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationNumberBean

interface BusinessOrderEvaluationView : BaseView {
    /**
     *  获取订单评价信息
     */
    fun getEvaluationNumber(bean: BusinessOrderEvaluationNumberBean)
}
