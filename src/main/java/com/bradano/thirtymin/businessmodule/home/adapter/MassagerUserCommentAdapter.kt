/*
 * Binds a masseur's user comments for a list that can load more pages. Time, text and user name
 * are written, the comment_rank value drives a custom rating bar, and the avatar is either loaded
 * or replaced by a default drawable. A merchant reply line appears below only when the item
 * carries a reply, with its label coloured red.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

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
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentListBean
import com.bradano.thirtymin.widget.CustomRatingBar

/**
 *
 *    desc   : 按摩师评论
 */
class MassagerUserCommentAdapter(listData: MutableList<MassagerUserCommentListBean.ListBean>?) :
    BaseQuickAdapter<MassagerUserCommentListBean.ListBean, BaseViewHolder>(
        R.layout.item_evaluation_list,
        listData
    ), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MassagerUserCommentListBean.ListBean) {
        if(helper!=null&&item!=null){
            helper.setText(com.bradano.thirtyminTechnician.R.id.tv_time,item.add_time)
                .setText(R.id.tv_content,item.content)
                .setText(com.bradano.thirtyminTechnician.R.id.tv_user_name,item.user_name)

            val ratingBar: CustomRatingBar =  helper.getView(R.id.custom_ratingbar)
            ratingBar.setItemSelectedNumber(item.comment_rank.toInt())

            //头像
            val iv:AppCompatImageView =  helper.getView(R.id.imageView)

            // A blank avatar falls back to the bundled default image, which also replaces any
            // picture a recycled row was still showing.
            if(item.avatar.isNotBlank()) {
                ImageLoaderUtils.display(context, item.avatar, iv)
            }else{
                iv.setImageResource(R.drawable.ic_male_avatar_default)
            }
            val afterContentTV:AppCompatTextView = helper.getView(R.id.tv_after_content)

            // The reply shows only if both the reply text and its time are non-blank; otherwise
            // the view is set GONE so it takes no space.
            if(item.supplier_reply.isNotBlank()&&item.reply_time.isNotBlank()){
                afterContentTV.visibility = View.VISIBLE

                val afterContentStr = "商家回复：${item.supplier_reply}"
                val span = ForegroundColorSpan(Color.RED)
                val builder = SpannableStringBuilder(afterContentStr)
                // Characters 0 to 3 are the four-character label before the full-width colon, so
                // only that label turns red and the reply text keeps its default colour.
                builder.setSpan(span,0,4,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                afterContentTV.text = builder
            }else{
                afterContentTV.visibility = View.GONE
            }
        }
    }

}
