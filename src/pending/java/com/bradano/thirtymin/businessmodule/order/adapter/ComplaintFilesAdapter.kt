/*
 * Renders a list of picked complaint files. An item flagged isCanAdd shows an add icon, with the
 * delete button and duration hidden. Any other item shows its media's thumbnail and a delete
 * button, plus a formatted duration when the media is a video. Taps on the thumbnail and the
 * delete icon go to the item-child click callback.
 */
package com.bradano.thirtymin.businessmodule.order.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesItemBean
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.DateUtils

/**
 * @desc 投诉文件选择适配器
 */
class ComplaintFilesAdapter constructor(data: MutableList<ComplaintFilesItemBean>?) : BaseQuickAdapter<ComplaintFilesItemBean, BaseViewHolder>
(R.layout.item_complaint_files, data) {
    override fun convert(helper: BaseViewHolder?, item: ComplaintFilesItemBean?) {
        if (helper != null && item != null) {
            // Both children are clickable in every row, so a tap on the add slot's thumbnail also
            // reaches the child-click callback.
            helper.addOnClickListener(R.id.iv_thumb)
                .addOnClickListener(R.id.iv_delete)
            val iv_thumb = helper.getView<AppCompatImageView>(R.id.iv_thumb)
            if (item.isCanAdd) {
                helper.setVisible(R.id.iv_delete, false)
                helper.setVisible(R.id.tv_duration, false)
                iv_thumb.setImageResource(R.drawable.ic_add_files)
            } else {
                // A cut but uncompressed file uses cutPath, and any compressed file uses
                // compressPath, whether or not it was cut. Anything else uses the original path,
                // so isCut true with isCompressed true picks compressPath.
                var path = ""
                val media = item.media
                if (media != null) {
                    path = if (media.isCut && !media.isCompressed) { //是否裁剪、没有压缩
                        // 单独裁剪图
                        media.cutPath
                    } else if (media.isCompressed || (media.isCut && media.isCompressed)) { //是否压缩、裁剪和压缩
                        // 压缩、或裁剪同时压缩过依旧显示压缩图
                        media.compressPath
                    } else {
                        // 都没有压缩、没有裁剪
                        media.path
                    }
                    MLogger.d("是否有压缩 = ${media.isCompressed}");
                    MLogger.d("压缩图片路劲 = ${media.compressPath}");
                    MLogger.d("真实路劲 = ${media.realPath}");
                    MLogger.d("Q图片路劲 = ${media.androidQToPath}");
                    MLogger.d("路劲 = ${media.path}");
                    MLogger.d("path = ${path}")
                    helper.setVisible(R.id.iv_delete, true)
                    // The duration label is shown only for video mime types and is hidden
                    // otherwise, because recycled rows may carry a previous item's label.
                    if (PictureMimeType.isHasVideo(media.mimeType)) {
                        val duration = media.duration
                        helper.setVisible(R.id.tv_duration, true)
                        helper.setText(R.id.tv_duration, DateUtils.formatDurationTime(duration))
                    } else {
                        helper.setVisible(R.id.tv_duration, false)
                    }
                    // The thumbnail is loaded from the local path chosen above.
                    ImageLoaderUtils.displayLocalImagePath(mContext, path, iv_thumb)
                }
            }
        }
    }
}
