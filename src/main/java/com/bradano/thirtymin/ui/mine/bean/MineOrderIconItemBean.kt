/*
 * Describes one order icon entry, where only number is mutable and defaults to null.
 */
package com.bradano.thirtymin.ui.mine.bean

data class MineOrderIconItemBean(
    val type: Int,
    val title: String,
    val icon: Int,
    var number: String? = null,
)
