/*
 * One filter option with optional price bounds; only selected is mutable.
 */
package com.bradano.thirtymin.ui.massagist.bean

data class MassagistFilterItemBean(
    val text : String = "",
    val id: String = "",
    val startPrice: String = "",
    val endPrice: String = "",
    var selected: Boolean = false
)
