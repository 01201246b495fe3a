/*
 * Binds each efficacy string to a text view and hides the divider on position 0, so dividers
 * appear only between items.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

class MerchantDetailsServiceEfficacyAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_merchant_detail_service_efficacy, data
    ) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_service_efficacy, "$item")
            .setGone(R.id.line, holder.layoutPosition == 0)
    }
}
