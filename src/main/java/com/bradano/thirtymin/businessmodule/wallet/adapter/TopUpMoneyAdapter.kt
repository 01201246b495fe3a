package com.bradano.thirtymin.businessmodule.wallet.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpMoneyItemBean

class TopUpMoneyAdapter(data: MutableList<TopUpMoneyItemBean>?) : BaseQuickAdapter<TopUpMoneyItemBean, BaseViewHolder>(R.layout.item_top_up_money, data) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: TopUpMoneyItemBean) {
        // A null helper or item leaves the recycled row unchanged.
        if (helper != null && item != null) {
            helper.setText(R.id.tv_top_up_money, item.money)
            // Text colour and tick visibility are set together in both branches. A reused row then
            // shows only this item's selection state.
            if (item.isSelected) {
                // context is the context held by the base adapter.
                helper.setTextColor(R.id.tv_top_up_money, ContextCompat.getColor(context, R.color.font_default))
                helper.setVisible(R.id.iv_money_selected, true)
            } else {
                helper.setTextColor(R.id.tv_top_up_money, ContextCompat.getColor(context, R.color.font_gray99))
                helper.setVisible(R.id.iv_money_selected, false)
            }
        }
    }
}
