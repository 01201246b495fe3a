/*
 * Binds one customer review to a list row. Time, text and user name go through formatNullString,
 * the star count is parsed from comment_rank, and the avatar falls back to a bundled drawable. The
 * merchant reply line appears only when both the reply text and the reply time are present. The
 * list comes from the constructor, and LoadMoreModule lets further pages be appended to the same
 * adapter.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationBean.ListBean
import com.bradano.thirtymin.widget.CustomRatingBar

/**
 * 商户评价适配器
 */
class MerchantDetailsEvaluationChildAdapter(data: MutableList<ListBean>? = null) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(
        R.layout.item_merchant_detail_evaluation_child,
        data
    ),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ListBean) {
        holder.setText(R.id.tv_time, formatNullString(item.add_time))
            .setText(R.id.tv_content, formatNullString(item.content))
            .setText(R.id.tv_user_name, formatNullString(item.user_name))
        // If comment_rank is not a plain integer, parseInt throws and the catch shows five stars.
        // For example, "4.5" falls back to five.
        try {
            holder.getView<CustomRatingBar>(R.id.custom_ratingbar)
                .setItemSelectedNumber(Integer.parseInt(formatNullString(item.comment_rank)))
        } catch (e: Exception) {
            holder.getView<CustomRatingBar>(R.id.custom_ratingbar).setItemSelectedNumber(5)
        }

        val avatar = holder.getView<AppCompatImageView>(R.id.civ_user_avatar)
        // The image is set in both branches so a reused row never keeps the previous reviewer's
        // picture. A null or "" avatar gets the default drawable.
        if (item.avatar.isNullOrEmpty()) {
            avatar.setImageResource(R.drawable.ic_male_avatar_default)

        } else {
            avatar.loadImage(item.avatar)
        }


        val merchantReply = holder.getView<AppCompatTextView>(R.id.tv_merchant_reply)
        // Whitespace-only text counts as missing here, so a reply without a reply time stays
        // hidden. The view is toggled in both branches because rows are reused.
        if (item.supplier_reply.isNullOrBlank() || item.reply_time.isNullOrBlank()) {
            merchantReply.gone()

        } else {
            merchantReply.visible()
            // The reply row reads as the label resource followed directly by the reply text, with
            // no separator added.
            val replyText = "${resIdToString(R.string.merchant_reply_colon)}${item.supplier_reply.formatNullString()}"
            val replyLabelColorSpan = ForegroundColorSpan(resIdToColorId(R.color.red_FF3C32))
            val replySpannable = SpannableStringBuilder(replyText)
            // Characters 0 to 4 of replyText are coloured red. The span length is fixed at five
            // whatever the label's length.
            replySpannable.setSpan(replyLabelColorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            merchantReply.text = replySpannable
        }
    }

}
