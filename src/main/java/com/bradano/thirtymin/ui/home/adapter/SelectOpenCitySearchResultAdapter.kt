/*
 * Renders city search results as one text row each. An item flagged isEmptyData stands for "no
 * results" and shows a message string instead of a city name.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.OpenCityItemBean

/**
 * 开通城市；搜索结果列表。
 */
class SelectOpenCitySearchResultAdapter(data: MutableList<OpenCityItemBean>? = null) :
    BaseQuickAdapter<OpenCityItemBean, BaseViewHolder>(
        R.layout.item_select_city_search_result, data
    ) {

    override fun convert(holder: BaseViewHolder, item: OpenCityItemBean) {
        // Both branches set the text and the background, so a recycled holder never keeps the
        // other branch's transparent or white colour.
        if (item.isEmptyData) {
            holder.setText(R.id.tv_city_name, R.string.no_search_result.resIdToString())
                .setBackgroundColor(
                    R.id.tv_city_name, R.color.transparent.resIdToColorId()
                )
        } else {
            // A real result shows its city name on a white background.
            holder.setText(R.id.tv_city_name, item.cityName.formatNullString())
                .setBackgroundColor(R.id.tv_city_name, R.color.white.resIdToColorId())
        }

    }
}
