/*
 * Lists service-detail reminder strings one per row, writing each unchanged into tv_title of
 * item_warm_reminder. The data can be given at construction or set later through the base adapter.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * 服务详情。温馨提示。
 */
class WarmReminderAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_warm_reminder, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_title, item)
    }
}
