/*
 * Shows one indicator per photo; for each item, the selected flag decides which one of the normal
 * and selected views is hidden.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MassagistDetailPhotoIndicatorBean

class MassagistDetailPhotoIndicatorAdapter(
    data: MutableList<MassagistDetailPhotoIndicatorBean>? = null
) : BaseQuickAdapter<MassagistDetailPhotoIndicatorBean, BaseViewHolder>(
    R.layout.item_massagist_detail_photo_indicator,
    data
) {
    override fun convert(holder: BaseViewHolder, item: MassagistDetailPhotoIndicatorBean) {
        // Selected hides the normal view, and unselected hides the selected view, so exactly one
        // of the two stays visible.
        holder.setGone(R.id.view_indicator_normal, item.selected )
            .setGone(R.id.view_indicator_selected, !item.selected)
    }
}
