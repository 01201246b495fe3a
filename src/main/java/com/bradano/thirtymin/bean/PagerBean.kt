/*
 * Holds paging counters as strings, each defaulting to empty when absent.
 */
package com.bradano.thirtymin.bean

data class PagerBean(
    val page: String = "",
    val page_size: String = "",
    val page_count: String = "",
    val total_count: String = ""
)
