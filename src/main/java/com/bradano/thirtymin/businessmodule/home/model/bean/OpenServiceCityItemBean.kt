/*
 * Holds one row of a multi-type list, either a city or an index entry.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class OpenServiceCityItemBean(
    private val type: Int, var text: String, cityID: String = ""
) :
    MultiItemEntity {

    var id = ""

    companion object {
        const val TYPE_CITY = 1
        const val TYPE_CITY_INDEX = 2
    }

    init {
        id = cityID
    }

    /**
     * The adapter reads this constructor type to choose the row's layout.
     */
    override val itemType: Int
        get() = type
}
