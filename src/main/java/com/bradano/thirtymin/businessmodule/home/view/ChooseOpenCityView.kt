/*
 * Declares the callbacks a screen implements to receive city index strings, the hot-city list and
 * a nullable list of open-city items.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean

interface ChooseOpenCityView : BaseView {

    fun getCityIndexData(data: MutableList<String>)

    fun getHotCityData(data: MutableList<OpenHotCityBean>)

    fun getOpenCityItemData(data: MutableList<OpenCityItemBean>?)

}
