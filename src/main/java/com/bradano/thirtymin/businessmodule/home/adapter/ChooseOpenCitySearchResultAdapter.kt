/*
 * Shows open-city search hits as rows of the same search result layout, filling only tv_city_name
 * with the item's cityName.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean

/**
 * Uses the same layout as ChooseCitySearchResultAdapter but takes OpenCityItemBean items.
 */
class ChooseOpenCitySearchResultAdapter(data: MutableList<OpenCityItemBean>? = null) :
    BaseQuickAdapter<OpenCityItemBean, BaseViewHolder>(R.layout.item_choose_city_search_result, data) {

    override fun convert(helper: BaseViewHolder, item: OpenCityItemBean) {

        helper.setText(R.id.tv_city_name, item.cityName)
    }
}
