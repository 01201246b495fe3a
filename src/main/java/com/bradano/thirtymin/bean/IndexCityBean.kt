/*
 * Holds a response code and message, plus Data with a flat city list, index strings and grouped
 * CityIndexItem entries.
 */
package com.bradano.thirtymin.bean

import com.bradano.action.bean.CityBean

data class IndexCityBean(
    val code: Int,
    val data: Data,
    val message: String
) {
    data class Data(
        val city_lists: List<CityBean>,
        val index_lists: List<String>,
        val lists: List<CityIndexItem>
    )
}
