/*
 * Binds each hot-city entry to the item_hot_city layout and shows its city name in tv_hot_city.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.OpenHotCityBean

/**
 * 选择城市；热门城市列表。
 */
class SelectHotCityAdapter(data: MutableList<OpenHotCityBean>? = null) :
    BaseQuickAdapter<OpenHotCityBean, BaseViewHolder>(R.layout.item_hot_city, data) {

    override fun convert(holder: BaseViewHolder, item: OpenHotCityBean) {
        // The name passes through formatNullString before display, as every text field in these
        // adapters does.
        holder.setText(R.id.tv_hot_city, item.cityName.formatNullString())
    }
}
