/*
 * Wraps a caller-supplied mutable list of search-history strings; there is no default list.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

data class SearchHistorySaveData(
    var searchHistoryList: MutableList<String>
)
