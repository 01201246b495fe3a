/*
 * Pairs a list of CityBean with the string city_char as a top-level expandable entry for a
 * multi-type adapter, always reporting item type TYPE_CITY_INDEX and level 0.
 */
package com.bradano.thirtymin.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.bradano.action.bean.CityBean

data class CityIndexItem(
    val cities: List<CityBean>,
    val city_char: String
) : AbstractExpandableItem<CityBean>(), MultiItemEntity {


    companion object {
        const val TYPE_CITY_INDEX = 0
    }

    override val itemType: Int get() = TYPE_CITY_INDEX

    override fun getLevel(): Int = 0

}
