package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * Description: 搜索记录
 */
class HistorySearchAdapter(data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history, data) {

    /**
     * Each item is one raw search string. A null item leaves the row unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper ?: return
        item ?: return

        helper.setText(R.id.text, item)
    }
}
