/*
 * Binds each preview image entry to a row of item_preview_image by passing the entry's url and
 * path, together with the row's progress bar, to the shared loadPreviewImage extension.
 */
package com.bradano.thirtymin.ui.previewimage.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.loadPreviewImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean

class PreviewImageAdapter(data: MutableList<PreviewImageBean>? = null) :
    BaseQuickAdapter<PreviewImageBean, BaseViewHolder>(R.layout.item_preview_image, data) {

    /**
     * Both views are looked up by id on every bind, so the row layout must contain iv_image and
     * progress_bar.
     */
    override fun convert(holder: BaseViewHolder, item: PreviewImageBean) {
        val iv_image = holder.getView<ImageView>(R.id.iv_image)
        val progress_bar = holder.getView<ProgressBar>(R.id.progress_bar)
        iv_image.loadPreviewImage(item.url, item.path, progress_bar)
    }
}
