/*
 * Shows each payment method on the settle screen as a row with its description, a selected or
 * unselected tick, and a logo loaded from the icon URL.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.PaymentPatternBean

/**
 * @description 结算界面支付方式适配器
 */
class PaymentPatternAdapter(data: MutableList<PaymentPatternBean.PaymentPatternListBean>? = null) :
    BaseQuickAdapter<PaymentPatternBean.PaymentPatternListBean, BaseViewHolder>(
        R.layout.item_payment_pattern,
        data
    ) {
    override fun convert(holder: BaseViewHolder, item: PaymentPatternBean.PaymentPatternListBean) {
        // The chain ends in loadImage on the logo view. Because isSelect is read on each bind,
        // changing the selection needs an adapter refresh to swap the tick.
        holder.setText(R.id.tv_payment_pattern_name, formatNullString(item.pay_desc))
            .setImageResource(
                R.id.iv_select,
                if (item.isSelect) {
                    R.drawable.ic_common_selected
                } else {
                    R.drawable.ic_common_unselected
                }
            )
            .getView<ImageView>(R.id.iv_payment_pattern_logo)
            .loadImage(formatNullString(item.icon))
    }
}
