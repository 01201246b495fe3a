/*
 * Binds user reviews in a paged list with load-more support: time, content, user name, a star
 * rating, an avatar and an optional merchant reply. The rating, avatar and reply row are set on
 * every bind, each with a fallback, so a recycled row does not keep an earlier review's values
 * there.
 */
package com.bradano.thirtymin.ui.home.adapter

import android.graphics.Color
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
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.MassagistUserEvaluationListBean
import com.bradano.thirtymin.widget.CustomRatingBar

class MassagistUserEvaluationAdapter(
    data: MutableList<MassagistUserEvaluationListBean.ListBean>? = null
) : BaseQuickAdapter<MassagistUserEvaluationListBean.ListBean, BaseViewHolder>(
    R.layout.item_massagist_user_evaluation,
    data
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MassagistUserEvaluationListBean.ListBean) {
        holder.setText(R.id.tv_time, item.add_time)
            .setText(R.id.tv_content, item.content)
            .setText(R.id.tv_user_name, item.user_name)
        try {
            // Any failure while parsing or setting the rank, such as a non-numeric value, falls
            // back to five stars.
            holder.getView<CustomRatingBar>(R.id.custom_ratingbar).setItemSelectedNumber(formatNullString(item.comment_rank).toInt())
        } catch (e: Exception) {
            holder.getView<CustomRatingBar>(R.id.custom_ratingbar).setItemSelectedNumber(5)
        }
        holder.getView<AppCompatImageView>(R.id.civ_user_avatar).apply {
            // A null or empty avatar uses the bundled default image instead of loading one.
            if (item.avatar.isNullOrEmpty()) {
                setImageResource(R.drawable.ic_male_avatar_default)
            } else {
                loadImage(item.avatar)
            }
        }
        holder.getView<AppCompatTextView>(R.id.tv_merchant_reply).apply {
            // The reply row is shown only when both the reply and its time are non-blank;
            // otherwise it is gone.
            if (item.supplier_reply.isNullOrBlank() || item.reply_time.isNullOrBlank()) {
                gone()
            } else {
                visible()
                val text = resIdToString(R.string.merchant_reply_colon) + item.supplier_reply
                val foregroundColorSpan = ForegroundColorSpan(Color.RED)
                val spannableStringBuilder = SpannableStringBuilder(text).apply {
                    // Colors the first four characters of the combined text red, counted from the
                    // start of the merchant reply label.
                    setSpan(foregroundColorSpan, 0, 4, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)
                }
                setText(spannableStringBuilder)
            }
        }
    }
}
