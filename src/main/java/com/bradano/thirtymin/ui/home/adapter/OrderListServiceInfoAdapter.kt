/*
 * Shows each string of a service summary as one row, hiding the separator line only on the first
 * row so lines fall between entries.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

class OrderListServiceInfoAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_list_service_info, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_text, item)
            .setGone(R.id.line, holder.layoutPosition == 0)
    }
}
