/*
 * Binds one payment method option for an add-clock order: its description, its logo and a check
 * icon taken from the selected flag.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean

class OrderAddClockPaymentPatternAdapter(
    data: MutableList<OrderAddClockBean.PaymentBean>? = null
) :
    BaseQuickAdapter<OrderAddClockBean.PaymentBean, BaseViewHolder>(
        layoutResId = R.layout.item_payment_pattern,
        data = data
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: OrderAddClockBean.PaymentBean,
    ) {
        // Exclusive selection is not enforced here. The caller must set selected on the items and
        // refresh the rows for the icons to change.
        holder
            .setText(R.id.tv_payment_pattern_name, item.pay_desc.formatNullString())
            .setImageResource(
                R.id.iv_select,
                if (item.selected) R.drawable.ic_common_selected else R.drawable.ic_common_unselected
            )
            .getView<ImageView>(R.id.iv_payment_pattern_logo)
            .loadImage(item.icon.formatNullString())
    }
}
