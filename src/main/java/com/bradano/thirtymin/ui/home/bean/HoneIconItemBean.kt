/*
 * Pairs a name and icon id, -1 when unset, with an optional Class.
 */
package com.bradano.thirtymin.ui.home.bean

data class HoneIconItemBean(
    val name: String = "",
    val icon: Int = -1,
    val clazz: Class<*>? = null
)
