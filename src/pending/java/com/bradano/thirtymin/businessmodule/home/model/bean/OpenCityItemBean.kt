package com.bradano.thirtymin.businessmodule.home.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 开通城市排序后的Item
 */
data class OpenCityItemBean(
    var item_type: Int = -1,
    var cityId: String = "",
    var cityName: String = "", //city name for content
    var cityIndex: String = "" // city index like A～Z, 热门, #
) : MultiItemEntity {

    companion object {
        const val TYPE_CITY_INDEX = 1
        const val TYPE_CITY_NAME = 2
    }

    /**
     * The adapter reads this to pick a row layout; the default -1 matches neither type constant.
     */
    override val itemType: Int
        get() = item_type
}
