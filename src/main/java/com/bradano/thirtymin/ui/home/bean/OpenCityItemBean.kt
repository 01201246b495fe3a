/*
 * Holds one open-city list row; item_type tells a multi-item adapter which row layout to use.
 */
package com.bradano.thirtymin.ui.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OpenCityItemBean(
    var item_type: Int = -1,
    val cityId: String = "",
    val cityName: String = "",
    val cityIndex: String = "",
    val cityType: String = "",
    val isEmptyData: Boolean = false
) : MultiItemEntity {
    /**
     * Read live, so reassigning item_type changes the reported type.
     */
    override val itemType: Int get() = item_type

    companion object {
        const val TYPE_CITY_INDEX = 1
        const val TYPE_CITY_NAME = 2
    }
}
