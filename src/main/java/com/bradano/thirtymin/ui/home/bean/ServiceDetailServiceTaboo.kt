/*
 * Pairs a nullable title with a nullable list of item strings, both defaulting to empty.
 */
package com.bradano.thirtymin.ui.home.bean

data class ServiceDetailServiceTaboo(
    val title: String? = "",
    val items: List<String>? = ArrayList()
)
