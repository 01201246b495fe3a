/*
 * Callbacks give the home screen banner data, open service cities and a list of marquee strings,
 * each of which may be null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.BannerBean
import com.bradano.thirtymin.bean.OpenServiceCityBean

interface HomeNewView : BaseView {
    fun banner(data: BannerBean?)
    fun openServiceCity(data: OpenServiceCityBean?)
    fun signMarquee(data: List<String>?)
}
