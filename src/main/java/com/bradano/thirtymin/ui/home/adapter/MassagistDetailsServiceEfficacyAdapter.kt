/*
 * Binds efficacy tag strings into a horizontal row of labels.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

class MassagistDetailsServiceEfficacyAdapter(
    data: MutableList<String>? = null
) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_massagist_detail_service_efficacy,
    data
) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The divider is hidden before the first tag, so it appears only between tags.
        holder.setText(R.id.tv_service_efficacy, item)
            .setGone(R.id.line, holder.layoutPosition == 0)
    }

}
