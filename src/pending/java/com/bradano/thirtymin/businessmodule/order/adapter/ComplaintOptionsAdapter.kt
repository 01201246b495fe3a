/*
 * Shows each complaint option's type_name with a selected or unselected icon, chosen from its
 * isSelect flag. The adapter keeps no selection state of its own, so changing a selection means
 * updating isSelect on the items and rebinding them.
 */
package com.bradano.thirtymin.businessmodule.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintOptionsBean

/**
 * @desc 投诉选项
 */
class ComplaintOptionsAdapter constructor(data: MutableList<ComplaintOptionsBean>?): BaseQuickAdapter<ComplaintOptionsBean, BaseViewHolder>
(R.layout.item_complaint_options, data) {

    override fun convert(helper: BaseViewHolder?, item: ComplaintOptionsBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_complaint_options, item.type_name)
            // Both branches set the icon, so a recycled row never keeps the previous option's
            // selection mark.
            if (item.isSelect) {
                helper.setImageResource(R.id.iv_select, R.drawable.ic_selected)
            } else {
                helper.setImageResource(R.id.iv_select, R.drawable.ic_unselected)
            }
        }
    }

}
