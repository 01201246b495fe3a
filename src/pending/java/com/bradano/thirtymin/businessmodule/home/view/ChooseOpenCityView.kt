package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenCityItemBean
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenHotCityBean

interface ChooseOpenCityView : BaseView {

    fun getCityIndexData(data: List<String>)

    fun getHotCityData(data: List<OpenHotCityBean>)

    /**
     * Only this callback takes a nullable list, so implementers must handle null as well as empty.
     */
    fun getOpenCityItemData(data: List<OpenCityItemBean>?)

}
