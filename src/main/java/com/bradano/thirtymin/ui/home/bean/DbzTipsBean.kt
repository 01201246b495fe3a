/*
 * Data holder for a titled list of tips, each with a title and text.
 */
package com.bradano.thirtymin.ui.home.bean

data class DbzTipsBean(
    val title: String? = "",
    val lists: List<ListBean>? = ArrayList()
) {
    data class ListBean(
        val title: String? = "",
        val text: String? = ""
    )
}
