package com.bradano.thirtymin.businessmodule.home.model.bean

/**
 * Carries only id and name, with no city_char or popular field.
 */
data class OpenHotCityBean(
    var cityId: String = "",
    var cityName: String = "" //city name for content
)
