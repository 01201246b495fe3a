/*
 * Holds one sort option's label, id and a selection flag.
 */
package com.bradano.thirtymin.ui.massagist.bean

data class MassagistSortItemBean(
    val sortText: String = "",
    val sortId: String = "",
    var isSelect: Boolean = false
)
