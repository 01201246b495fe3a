/*
 * Fills each order shortcut tile with a title, an icon whose padding depends on the item type, and
 * a count badge shown only when the item carries a number.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineOrderIconItemBean

class MineOrderIconAdapter(data: MutableList<MineOrderIconItemBean>?) : BaseQuickAdapter<MineOrderIconItemBean, BaseViewHolder>(R.layout.item_mine_order_icon, data) {
    override fun convert(helper: BaseViewHolder?, item: MineOrderIconItemBean?) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.tv_title, item.title)
                .setImageResource(R.id.iv_icon, item.icon)
        val view = helper.getView<AppCompatImageView>(R.id.iv_icon)
        // Types 1 and 4 get dp_10 padding on all sides and every other type gets dp_9; both
        // branches set it so a recycled view never keeps the wrong inset.
        if (item.type == 1||item.type==4) {
            view.setPadding(mContext.resources.getDimensionPixelSize(R.dimen.dp_10), mContext.resources.getDimensionPixelSize(R.dimen.dp_10), mContext.resources.getDimensionPixelSize(R.dimen.dp_10), mContext.resources.getDimensionPixelSize(R.dimen.dp_10))
        } else {
            view.setPadding(mContext.resources.getDimensionPixelSize(R.dimen.dp_9), mContext.resources.getDimensionPixelSize(R.dimen.dp_9), mContext.resources.getDimensionPixelSize(R.dimen.dp_9), mContext.resources.getDimensionPixelSize(R.dimen.dp_9))
        }
        // A null or empty number hides the badge; otherwise its text is the number string, such as
        // "3".
        if (item.number.isNullOrEmpty()) {
            helper.setVisible(R.id.tv_number, false)
        } else {
            helper.setText(R.id.tv_number, item.number)
                .setVisible(R.id.tv_number, true)
        }
    }
}
