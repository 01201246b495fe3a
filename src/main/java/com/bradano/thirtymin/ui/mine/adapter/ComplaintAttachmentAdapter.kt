/*
 * Shows each complaint attachment as a thumbnail, with a play icon over videos.
 */
package com.bradano.thirtymin.ui.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.ComplaintAttachmentBean

class ComplaintAttachmentAdapter(
    data: MutableList<ComplaintAttachmentBean>? = null
) : BaseQuickAdapter<ComplaintAttachmentBean, BaseViewHolder>(
    R.layout.item_complaint_attachment,
    data
) {

    override fun convert(holder: BaseViewHolder, item: ComplaintAttachmentBean) {
        // The play icon is visible only when type is exactly "video".
        holder
            .setVisible(R.id.iv_video_play, "video" == item.type)
            .getView<ImageView>(R.id.iv_image)
            .loadImage(item.url)
        // Any type other than "image", null included, loads the video cover, and falls back to the
        // attachment URL when the cover is null or blank.
        if ("image" == item.type) {
            holder.getView<ImageView>(R.id.iv_image).loadImage(item.url)
        } else {
            holder.getView<ImageView>(R.id.iv_image).loadImage(
                if (item.videoCover.isNullOrBlank()) item.url else item.videoCover
            )
        }
    }

}
