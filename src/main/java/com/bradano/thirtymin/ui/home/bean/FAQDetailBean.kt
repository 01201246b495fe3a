/*
 * Wraps one optional Info record holding an id, title, image and list of content strings.
 */
package com.bradano.thirtymin.ui.home.bean

class FAQDetailBean(
    val info: Info? = null
) {
    data class Info(
        val id: String? = "",
        val title: String? = "",
        val content: MutableList<String>? = mutableListOf(),
        val image: String? = ""
    )
}
