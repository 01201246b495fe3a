/*
 * Shows a service's efficacy strings one per row in a layout shared by several screens.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * 服务功效。公用。
 */
class ServiceEfficacyCommonAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_efficacy_common, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The divider view "line" is hidden only at layoutPosition 0, so dividers fall between
        // entries and never before the first.
        holder.setText(R.id.tv_service_efficacy, item)
            .setGone(R.id.line, holder.layoutPosition == 0)
    }
}
