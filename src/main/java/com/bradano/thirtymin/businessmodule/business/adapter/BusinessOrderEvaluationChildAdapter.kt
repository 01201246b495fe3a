/*
 * Binds one customer review per BusinessOrderEvaluationListBean.listsBean into
 * item_evaluation_list, with load-more paging from the adapter library. convert fills the time,
 * content and user name, sets the star count, and loads the avatar or a default image. It shows a
 * merchant reply line only when both the reply text and its time are present.
 */
package com.bradano.thirtymin.businessmodule.business.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationListBean
import com.bradano.thirtymin.widget.CustomRatingBar

class BusinessOrderEvaluationChildAdapter(data: MutableList<BusinessOrderEvaluationListBean.listsBean>?) :
    BaseQuickAdapter<BusinessOrderEvaluationListBean.listsBean, BaseViewHolder>(
        R.layout.item_evaluation_list,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BusinessOrderEvaluationListBean.listsBean) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_time,item.add_time)
            .setText(R.id.tv_content,item.content)
            .setText(R.id.tv_user_name,item.user_name)
        val rbv = helper.getView<CustomRatingBar>(R.id.custom_ratingbar)
        // comment_rank must hold a plain integer string such as "4"; toInt throws on anything
        // else, including a blank value.
        rbv.setItemSelectedNumber(item.comment_rank.toInt())

        val civBg = helper.getView<AppCompatImageView>(R.id.civ_bg)
        // The default image in the else branch also replaces any avatar left over from the row's
        // earlier item.
        if (item.avatar.isNotBlank()) {
            ImageLoaderUtils.display(context,item.avatar,civBg)
        }else{
            civBg.setImageResource(R.drawable.ic_male_avatar_default);
        }

        val tvReplyContent = helper.getView<AppCompatTextView>(R.id.tv_reply_content)
        if (item.supplier_reply.isNotBlank() && item.reply_time.isNotBlank()){
            tvReplyContent.visibility = View.VISIBLE
            val replyContent = "商家回复：${item.supplier_reply }"
            val fcs = ForegroundColorSpan(Color.RED)
            val sp = SpannableStringBuilder(replyContent)
            // For a reply "谢谢" the text becomes "商家回复：谢谢". The span covers indices 0 to 4, so the
            // four-character prefix turns red while the colon and the reply keep the normal color.
            sp.setSpan(fcs, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvReplyContent.setText(sp);
        }else{
            // Hiding the line here matters for recycled rows, which could otherwise keep a reply
            // from a previous item.
            tvReplyContent.visibility = View.GONE
        }
    }





}
