/*
 * Shows a city list that mixes index-letter header rows and city-name rows. The base adapter picks
 * each row's layout from the item's type value, and convert then fills the single text view that
 * layout has.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean

/**
 * 开通城市；城市列表。
 */
class SelectOpenCityAdapter(data: MutableList<OpenCityItemBean>? = null) :
    BaseMultiItemQuickAdapter<OpenCityItemBean, BaseViewHolder>(data) {
    init {
        // 1：索引字母；2：城市名
        addItemType(1, R.layout.item_city_index)
        addItemType(2, R.layout.item_city_name)
    }

    override fun convert(holder: BaseViewHolder, item: OpenCityItemBean) {
        // Only type 1 shows cityIndex. Every other type takes the city-name branch, where only
        // tv_city_name is set.
        if (holder.itemViewType == 1) {
            holder.setText(R.id.tv_city_index, item.cityIndex.formatNullString())
        } else {
            holder.setText(R.id.tv_city_name, item.cityName.formatNullString())
        }
    }
}
