/*
 * Shows the efficacy strings that SpecialZoneAdapter passes in, at most three, as horizontal tags.
 * The divider "line" is hidden at position 0, so dividers sit only between tags.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

/**
 * 专区服务功效。
 */
class SpecialZoneEfficacyAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_massagist_detail_service_efficacy, data
    ) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_service_efficacy, item)
            .setGone(R.id.line, holder.layoutPosition == 0)
    }
}
