/*
 * Callbacks for the home screen deliver banners, open service cities, home tabs and massagist
 * data, all as nullable beans. cityDataError is the only callback here that takes no argument.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.BannerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeTabBean
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenServiceCityBean

interface HomeView : BaseView {
    fun banner(data: BannerBean?)
    fun openServiceCity(data: OpenServiceCityBean?)
    fun cityDataError()
    fun getHomeTab(data: HomeTabBean?)
    fun homeMassagist(data: HomeMassagistBean?)
}
