/*
 * Holds city data three ways: cities grouped under a city_char in lists, plain strings in
 * index_lists, and a flat city_lists.
 */
package com.bradano.thirtymin.ui.home.bean

/**
 *  desc :城市
 */
data class OpenCityIndexBean(
    val lists: MutableList<ListBean>? = ArrayList(),
    val index_lists: MutableList<String>? = ArrayList(),
    val city_lists: MutableList<CitiesBean>? = ArrayList(),
) {
    data class ListBean(
        val city_char: String? ="",
        val cities: MutableList<CitiesBean>? = ArrayList(),
    )

    /**
     * Type shared by the grouped and flat lists; popular stays a string.
     */
    data class CitiesBean(
        val city_id: String? ="",
        val city_name: String? ="",
        val city_char: String? ="",
        val popular: String? ="",
        val city_type: String? ="",
    )
}
