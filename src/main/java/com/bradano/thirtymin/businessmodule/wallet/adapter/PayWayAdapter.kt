package com.bradano.thirtymin.businessmodule.wallet.adapter

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.wallet.model.bean.PayWayItemBean

class PayWayAdapter(data: MutableList<PayWayItemBean>?) : BaseQuickAdapter<PayWayItemBean, BaseViewHolder>(R.layout.item_pay_way, data) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: PayWayItemBean) {
        // Both arguments are nullable in the base signature, so a null helper or item leaves the
        // recycled row as it was.
        if (helper != null && item != null) {
            helper.setText(R.id.tv_pay_ways_name, item.payName)
            helper.addOnClickListener(R.id.radio_button)
            when (item.payId) {
                "1" -> {
                    helper.setImageResource(R.id.iv_pay_ways_logo, R.drawable.ic_alipay_logo)
                }
                "7" -> {
                    helper.setImageResource(R.id.iv_pay_ways_logo, R.drawable.ic_wx_logo)
                }
                else -> helper.setImageResource(R.id.iv_pay_ways_logo, R.drawable.ic_wx_logo)
            }
            // The check state is written on every bind because rows are recycled. Skipping it
            // would show another item's selection.
            val radioButton: RadioButton = helper.getView(R.id.radio_button)
            radioButton.isChecked = item.isSelected
        }
    }
}
