package com.bradano.thirtymin.businessmodule.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TransactionRecordItemBean

class WalletAdapter(data: MutableList<TransactionRecordItemBean>?) :BaseQuickAdapter<TransactionRecordItemBean,BaseViewHolder>(R.layout.item_wallet,data) {
    
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: TransactionRecordItemBean) {
        // A null helper or item skips the bind. The three values are shown exactly as received,
        // with no formatting.
        if (helper != null && item != null) {
            helper.setText(R.id.tv_desc, item.change_desc)
                .setText(com.bradano.thirtyminTechnician.R.id.tv_time, item.change_time)
                .setText(R.id.tv_money, item.user_money)
        }
    }
}
