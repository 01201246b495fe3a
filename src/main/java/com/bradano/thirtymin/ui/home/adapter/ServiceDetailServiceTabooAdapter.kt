/*
 * Lists the service's taboo notes, one per row, placing each string unchanged into taboo_text.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * 服务详情。禁忌。
 */
class ServiceDetailServiceTabooAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_detail_service_taboo, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.taboo_text, item)
    }
}
