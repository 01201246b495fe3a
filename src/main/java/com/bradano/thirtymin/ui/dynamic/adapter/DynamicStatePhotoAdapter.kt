/*
 * Fills each cell of the nested photo grid with the thumbnail from image_url, loaded into
 * riv_photo. Cell taps are handled by the item click listener that DynamicStateAdapter sets on
 * this adapter.
 */
package com.bradano.thirtymin.ui.dynamic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.dynamic.bean.DynamicStateBean

class DynamicStatePhotoAdapter(
    data: MutableList<DynamicStateBean.ImageBean>? = null
) : BaseQuickAdapter<DynamicStateBean.ImageBean, BaseViewHolder>(
    R.layout.item_dynamic_state_photo, data
) {
    override fun convert(holder: BaseViewHolder, item: DynamicStateBean.ImageBean) {
        // A null image_url is passed through formatNullString before loading.
        loadImage(
            holder.getView(R.id.riv_photo),
            formatNullString(item.image_url)
        )
    }
}
