/*
 * Shows selectable feedback categories as labels whose background and text colour follow each
 * item's selected flag.
 */
package com.bradano.thirtymin.ui.mine.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.FeedbackTypeBean

class FeedbackAdapter(
    data: MutableList<FeedbackTypeBean.FeedbackTypeItemBean>? = null
) : BaseQuickAdapter<FeedbackTypeBean.FeedbackTypeItemBean, BaseViewHolder>(
    R.layout.item_feedback_type,
    data
) {

    override fun convert(holder: BaseViewHolder, item: FeedbackTypeBean.FeedbackTypeItemBean) {
        // The adapter only reads selected; whoever toggles it must have the row rebound, for
        // example through a notify call, before the new look appears. Selected items get red text
        // on the selected background, all others grey text in a grey frame.
        holder
            .setText(R.id.tv_feedback_type, item.name.formatNullString())
            .setBackgroundResource(
                R.id.tv_feedback_type, if (item.selected) {
                    R.drawable.shape_feedback_selected_bg
                } else {
                    R.drawable.shape_radius_frame_d5_gray_cccccc
                }
            )
            .getView<AppCompatTextView>(R.id.tv_feedback_type)
            .setTextColor(
                if (item.selected) {
                    resIdToColorId(R.color.red_FF3A31)
                } else {
                    resIdToColorId(R.color.gray_666666)
                }
            )
    }
}
