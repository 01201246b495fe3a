/*
 * Draws one indicator row per preview entry, showing either the selected marker view or the normal
 * marker view according to the entry's selected flag.
 */
package com.bradano.thirtymin.ui.previewimage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageIndicatorBean

class PreviewImageIndicatorAdapter(data: MutableList<PreviewImageIndicatorBean>? = null) :
    BaseQuickAdapter<PreviewImageIndicatorBean, BaseViewHolder>(R.layout.item_preview_image_indicator, data) {

    override fun convert(holder: BaseViewHolder, item: PreviewImageIndicatorBean) {
        // Exactly one of the two marker views is visible in each row, because setGone with true
        // hides a view and with false shows it; a row only changes when its bean's flag changes
        // and the row is rebound.
        if (item.selected) {
            holder.setGone(R.id.view_indicator_selected, false)
            holder.setGone(R.id.view_indicator_normal, true)
        } else {
            holder.setGone(R.id.view_indicator_selected, true)
            holder.setGone(R.id.view_indicator_normal, false)
        }
    }
}
