/*
 * Binds complaint attachment tiles. An item flagged canAdd shows only the upload tile, and any
 * other item shows its media thumbnail, plus a duration badge for video. Taps on the upload tile,
 * the thumbnail and the delete icon are registered as child clicks, so the hosting screen decides
 * what adding, previewing and deleting do.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.loadImagePath
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.ComplaintFilesItemBean
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils

class ComplaintFilesAdapter(data: MutableList<ComplaintFilesItemBean>? = null) :
    BaseQuickAdapter<ComplaintFilesItemBean, BaseViewHolder>(
        layoutResId = R.layout.item_complaint_files,
        data = data
    ) {
    init {
        addChildClickViewIds(
            R.id.ll_upload_complaint_files_view,
            R.id.iv_thumb,
            R.id.iv_delete,
        )
    }

    override fun convert(holder: BaseViewHolder, item: ComplaintFilesItemBean) {
        if (item.canAdd) {
            holder
                .setGone(R.id.ll_upload_complaint_files_view, false)
                .setGone(R.id.cl_complaint_files_view, true)
        } else {
            // Compression wins: any compressed item shows compressPath even if it was also cut, a
            // cut but uncompressed item shows cutPath, and one that is neither shows path. A
            // non-add item with null media leaves the row untouched.
            item.media?.let { media ->
                val finalPath = if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    media.cutPath
                } else if (!media.isCompressed && (!media.isCut || !media.isCompressed)) {
                    // 原图
                    media.path
                } else {
                    // 压缩图
                    media.compressPath
                }
                holder
                    .setGone(R.id.ll_upload_complaint_files_view, true)
                    .setGone(R.id.cl_complaint_files_view, false)
                    .getView<ImageView>(R.id.iv_thumb)
                    .loadImagePath(finalPath)

                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val duration = media.duration
                    holder
                        .setGone(R.id.ll_duration_view, false)
                        .setText(R.id.tv_duration, DateUtils.formatDurationTime(duration))
                } else {
                    // The badge is hidden explicitly so that a recycled row that last showed a
                    // video does not keep it.
                    holder.setGone(R.id.ll_duration_view, true)
                }
            }
        }
    }
}
