/*
 * Binds a list of search-history strings to rows inflated from item_search_history, putting each
 * string into the row's text view.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * Description: 搜索记录
 */
class HistorySearchAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history, data) {

    /**
     * Each item is one raw search string.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        // The string is set unchanged, so any trimming or removal of duplicates must happen before
        // items reach the adapter's data list.
        helper.setText(R.id.text, item)
    }
}
