/*
 * One callback delivers the service project list to the screen, and it may be null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceProjectBean

interface ServiceProjectView : BaseView {

    fun getServiceProjectList(data: ServiceProjectBean?)
}
