/*
 * Lays out an open-city list that mixes index-letter rows with city-name rows. The library picks
 * each row's layout from the item's own type using the pairs registered in init, and convert fills
 * the text view for that type.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean

class ChooseOpenCityAdapter(data: MutableList<OpenCityItemBean>? = null) :
    BaseMultiItemQuickAdapter<OpenCityItemBean, BaseViewHolder>(data) {

    init {
        // 1: index letter row, 2: city name row
        addItemType(1, R.layout.item_bm_city_index)
        addItemType(2, R.layout.item_city_name)
    }

    override fun convert(helper: BaseViewHolder, item: OpenCityItemBean) {

        // Only type 1 is bound as an index row, and any other type is bound as a city row.
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.tv_city_index_name, item.cityIndex)
            }

            else -> {
                helper.setText(R.id.tv_city_name, item.cityName)
            }
        }
    }

}
