/*
 * Renders efficacy labels in the search result's horizontal list, one string per item, hiding the
 * separator line before the first label so lines only sit between labels.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

class SearchServiceEfficacyAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_service_efficacy, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_service_efficacy, item)
            .setGone(R.id.line, holder.layoutPosition == 0)
    }
}
