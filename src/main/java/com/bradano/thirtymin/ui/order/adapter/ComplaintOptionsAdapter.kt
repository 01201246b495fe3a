/*
 * Shows each complaint reason with a check icon chosen from its selected flag. The adapter only
 * reflects the flag, so whatever toggles selected must also refresh the row for the icon to
 * change.
 */
package com.bradano.thirtymin.ui.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.ComplaintOptionsBean

class ComplaintOptionsAdapter(data: MutableList<ComplaintOptionsBean.ListBean>? = null) :
    BaseQuickAdapter<ComplaintOptionsBean.ListBean, BaseViewHolder>(
        layoutResId = R.layout.item_complaint_options,
        data = data
    ) {

    override fun convert(holder: BaseViewHolder, item: ComplaintOptionsBean.ListBean) {
        holder
            .setText(R.id.tv_complaint_options, item.type_name)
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
