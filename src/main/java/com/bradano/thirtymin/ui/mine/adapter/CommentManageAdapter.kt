/*
 * Binds the user's comment history as a paged list showing order number, merchant, masseur, time
 * and a star rating, with a delete button whose clicks reach the host through the child click
 * listener.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.CommentManageBean

class CommentManageAdapter(
    data: MutableList<CommentManageBean.ListBean>? = null
) : BaseQuickAdapter<CommentManageBean.ListBean, BaseViewHolder>(
    R.layout.item_comment_manage,
    data
), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btn_delete)
    }

    override fun convert(holder: BaseViewHolder, item: CommentManageBean.ListBean) {
        holder
            .setText(R.id.tv_order_number, item.order_sn.formatNullString())
            .setText(R.id.tv_merchant_name, item.supplier_name.formatNullString())
            .setText(R.id.tv_massagist_name, item.massage_name.formatNullString())
            .setText(R.id.tv_comment_time, item.add_time.formatNullString())
            .setText(
                R.id.tv_user_comment_star,
                try {
                    if (item.comment_rank.isNullOrBlank()) "5.0"
                    else item.comment_rank.formatNullString().toDouble().toString()
                } catch (e: Exception) {
                    "5.0"
                }
            )
    }
}
