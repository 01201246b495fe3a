package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenCityItemBean

class ChooseOpenCitySearchResultAdapter(data: List<OpenCityItemBean>?) :
    BaseQuickAdapter<OpenCityItemBean, BaseViewHolder>(R.layout.item_choose_city_search_result, data) {

    /**
     * Same city row layout as the city search results, but it binds cityName from
     * OpenCityItemBean.
     */
    override fun convert(helper: BaseViewHolder?, item: OpenCityItemBean?) {
        helper ?: return
        item ?: return

        helper.setText(R.id.tv_city_name, item.cityName)
    }
}
