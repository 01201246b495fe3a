/*
 * Holds a flat nullable list of entries, each an id and title.
 */
package com.bradano.thirtymin.ui.home.bean

class FAQListBean(
    val lists: MutableList<ListBean>? = mutableListOf()
) {
    data class ListBean(
        val id: String? = "",
        val title: String? = ""
    )
}
