/*
 * Binds photo-strip items by their type string. Images and avatars load their image URL with the
 * play icon hidden, while videos show the play icon over a cover image.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MassagistDetailPhotoBean

class MassagistDetailPhotoAdapter(
    data: MutableList<MassagistDetailPhotoBean>? = null
) : BaseQuickAdapter<MassagistDetailPhotoBean, BaseViewHolder>(
    R.layout.item_massagist_photo,
    data
) {
    override fun convert(holder: BaseViewHolder, item: MassagistDetailPhotoBean) {
        // A type value outside the three listed cases sets nothing on the holder.
        when(item.type) {
            "image", "avatar" -> {
                holder.setGone(R.id.iv_video_play, true)
                    .getView<ImageView>(R.id.iv_massagist_photo)
                    .loadImage(item.imageUrl)
            }
            "video" -> {
                holder.setGone(R.id.iv_video_play, false)
                // When the cover is blank, the video URL itself is loaded into the image view.
                if (item.videoCoverUrl.isNotBlank()) {
                    holder.getView<ImageView>(R.id.iv_massagist_photo)
                        .loadImage(item.videoCoverUrl)
                } else {
                    holder.getView<ImageView>(R.id.iv_massagist_photo)
                        .loadImage(item.videoUrl)
                }
            }
        }
    }
}
