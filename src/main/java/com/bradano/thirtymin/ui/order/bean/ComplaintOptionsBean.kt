/*
 * Lists complaint types, and each item's mutable selected flag tracks the user's choice in place.
 */
package com.bradano.thirtymin.ui.order.bean

data class ComplaintOptionsBean(
    val lists: MutableList<ListBean>? = mutableListOf(),
) {

    data class ListBean(
        val type_id: String? = "",
        val type_name: String? = "",
        var selected: Boolean = false,
    )

}
