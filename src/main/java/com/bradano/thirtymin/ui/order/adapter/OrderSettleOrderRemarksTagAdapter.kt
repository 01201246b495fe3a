/*
 * Binds each order-remark tag string from the list into the remark tag layout by writing it
 * directly into the title text view, with no formatting.
 */
package com.bradano.thirtymin.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * @description 结算页面订单备注标签列表适配器
 */
class OrderSettleOrderRemarksTagAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_settle_order_remarks_tag, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
    }
}
