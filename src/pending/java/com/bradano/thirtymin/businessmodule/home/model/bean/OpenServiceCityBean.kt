/*
 * Wraps open service cities, each with a name, id and city_char, all defaulting to empty strings.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class OpenServiceCityBean(
    var list: ArrayList<ListBean> = arrayListOf()
) {

    data class ListBean(
        var city_name: String = "",
        var city_id: String = "",
        var city_char: String = ""
    )
}
