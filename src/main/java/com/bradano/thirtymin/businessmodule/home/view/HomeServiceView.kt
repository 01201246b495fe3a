/*
 * Screens implement this to receive home service data through one callback, possibly null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeServiceBean

interface HomeServiceView : BaseView {
    fun getHomeServiceData(data: HomeServiceBean?)
}
