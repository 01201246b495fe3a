/*
 * Holds one hot city's id, name and type, each defaulting to empty.
 */
package com.bradano.thirtymin.ui.home.bean

data class OpenHotCityBean(
    val cityId: String = "",
    val cityName: String = "",
    val cityType: String = ""
)
