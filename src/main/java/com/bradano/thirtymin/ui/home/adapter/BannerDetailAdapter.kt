/*
 * Binds one image per row, downloading each URL to a bitmap.
 */
package com.bradano.thirtymin.ui.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.utils.ImageLoaderUtils
import com.bradano.thirtymin.R

class BannerDetailAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_banner_detail, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<AppCompatImageView>(R.id.iv_image)
        // The tag records which URL this view was last bound to. When a download returns, its
        // bitmap is set only if the tag still matches, so a recycled row never shows another row's
        // image.
        imageView.setTag(R.id.iv_image, item)
        // Clears the previous image while the new one downloads.
        imageView.setImageDrawable(null)
        ImageLoaderUtils.downloadUrlImageToBitmap(context, item) {
            if (imageView.getTag(R.id.iv_image) == item) {
                imageView.setImageBitmap(it)
            }
        }
    }
}
