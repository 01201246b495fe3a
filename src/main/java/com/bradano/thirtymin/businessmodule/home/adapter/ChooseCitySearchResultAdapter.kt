/*
 * Shows each CityBean search hit as one row of item_choose_city_search_result, filling only
 * tv_city_name with city_name.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.action.bean.CityBean
import com.bradano.thirtymin.R

/**
 * data may be null for an empty list.
 */
class ChooseCitySearchResultAdapter(data: MutableList<CityBean>?) :
    BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_choose_city_search_result, data) {

    override fun convert(helper: BaseViewHolder, item: CityBean) {

        helper.setText(R.id.tv_city_name, item.city_name)
    }
}
