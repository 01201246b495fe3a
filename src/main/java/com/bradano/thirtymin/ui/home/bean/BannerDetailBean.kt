/*
 * Pairs a nullable title with a nullable mutable list of image strings.
 */
package com.bradano.thirtymin.ui.home.bean

data class BannerDetailBean(
    val title: String? = "",
    val imageLists: MutableList<String>? = mutableListOf()

)
