/*
 * Defines the callback a presenter uses to deliver the full list of order evaluations to a screen;
 * the data may be null.
 */
package com.bradano.thirtymin.businessmodule.business.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationListBean

interface BusinessOrderEvaluationChildView : BaseView {
    /**
     * 获取所有订单评价
     */
    fun getBusinessOrderEvaluationList(bean: BusinessOrderEvaluationListBean?)
}
