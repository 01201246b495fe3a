/*
 * Lists refund reasons on the apply-refund screen, each row showing the reason name and a tick
 * image chosen from the bean's selected flag.
 */
package com.bradano.thirtymin.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean

/**
 * @description 申请退款原因适配器
 */
class RefundReasonAdapter(data: MutableList<ApplyRefundBean.ReasonBean>? = null) :
    BaseQuickAdapter<ApplyRefundBean.ReasonBean, BaseViewHolder>(
        R.layout.item_refund_reason,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: ApplyRefundBean.ReasonBean) {
        // Only the tick image reflects selected; the row has no other selected styling, so single
        // or multiple choice depends on whoever sets the flags.
        holder.setText(R.id.tv_refund_reason, formatNullString(item.name))
            .setImageResource(
                R.id.iv_select,
                if (item.selected) {
                    R.drawable.ic_common_selected
                } else {
                    R.drawable.ic_common_unselected
                }
            )
    }
}
