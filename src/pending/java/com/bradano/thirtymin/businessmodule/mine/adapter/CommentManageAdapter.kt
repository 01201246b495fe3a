/*
 * Renders each comment as a card with a labeled order number, store name, staff name and time,
 * plus a rating bar. Its cancel button's clicks reach the host's child click callback.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.CommentManageBean
import com.bradano.thirtymin.weiget.CustomRatingBar

class CommentManageAdapter(data: MutableList<CommentManageBean.CommentBean>?) : BaseQuickAdapter<CommentManageBean.CommentBean, BaseViewHolder>(R.layout.item_comment_manage, data) {
    override fun convert(helper: BaseViewHolder?, item: CommentManageBean.CommentBean?) {
        if (helper == null || item == null)
            return
        // comment_rank is converted with toInt and set as the rating bar's itemSelectedNumber, so
        // a rank of 4 sets it to 4.
        helper.setText(R.id.tv_order_number, "订单号：" + item.order_sn)
                .setText(R.id.tv_supplier_name, "商家名称：" + item.supplier_name)
                .setText(R.id.tv_massage_name, "技师名称：" + item.massage_name)
                .setText(R.id.tv_comment_time, "评论时间：" + item.add_time)
                .addOnClickListener(R.id.tv_cancel)
        (helper.getView<CustomRatingBar>(R.id.custom_ratingbar)).itemSelectedNumber = item.comment_rank.toInt()
    }
}
