/*
 * Defines the callback a presenter uses to return a merchant's service project data to a screen;
 * the data may be null.
 */
package com.bradano.thirtymin.businessmodule.business.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessServiceProjectBean

interface BusinessServiceProjectView : BaseView {
    /**
     * 返回商家服务项目数据
     */
    fun getBusinessServiceProjectList(bean: BusinessServiceProjectBean?)
}
