/*
 * Shows each string of its list as a tag label; the row's single text view receives the item as it
 * is.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

class MerchantDetailsServiceIntroTagAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_merchant_detail_service_intro_tag, data
    ) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tag_text,item)
    }
}
