/*
 * Wraps a nullable list of banner entries, each a set of nullable string fields that default to
 * empty.
 */
package com.bradano.thirtymin.bean

data class BannerBean(val list: List<ListBean>? = ArrayList()) {
    data class ListBean(
        val id: String? = "",
        val title: String? = "",
        val url: String? = "",
        val image: String? = "",
        val open_type: String? = "",
        val url_type: String? = ""
    )
}
