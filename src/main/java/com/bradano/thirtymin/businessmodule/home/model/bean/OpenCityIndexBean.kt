/*
 * Holds open-city data in two shapes: cities grouped under a city_char heading, and a flat
 * city_lists. Every field defaults to empty, so missing data yields empty strings or lists, not
 * null.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class OpenCityIndexBean(
    var lists: List<ListBean> = arrayListOf(),
    var index_lists: List<String> = arrayListOf(), //all city index
    var city_lists: List<CityListsBean> = arrayListOf()
) {
    /**
     * One group, with city_char as its heading and cities as the entries under it.
     */
    data class ListBean(
        var city_char: String = "",
        var cities: List<CitiesBean> = arrayListOf()
    ) {
        data class CitiesBean(
            var city_id: String = "",
            var city_name: String = "",
            var city_char: String = "",
            var popular: String = ""
        )
    }

    /**
     * Same four fields as CitiesBean, used in the ungrouped list.
     */
    data class CityListsBean(
        var city_id: String = "",
        var city_name: String = "",
        var city_char: String = "",
        var popular: String = ""
    )
}
