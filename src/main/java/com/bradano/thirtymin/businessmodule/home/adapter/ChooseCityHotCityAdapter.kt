/*
 * Binds each hot-city entry to item_hot_city and fills only tv_hot_city with its city name.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean

/**
 * data defaults to null so the list can be supplied later.
 */
class ChooseCityHotCityAdapter(data: MutableList<OpenHotCityBean>? = null) :
    BaseQuickAdapter<OpenHotCityBean, BaseViewHolder>(R.layout.item_hot_city, data) {

    override fun convert(helper: BaseViewHolder, item: OpenHotCityBean) {

        helper.setText(R.id.tv_hot_city, item.cityName)
    }
}
