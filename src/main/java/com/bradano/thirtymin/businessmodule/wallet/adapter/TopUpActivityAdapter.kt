package com.bradano.thirtymin.businessmodule.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityItemBean

class TopUpActivityAdapter(data: MutableList<TopUpActivityItemBean>?) : BaseQuickAdapter<TopUpActivityItemBean, BaseViewHolder>(R.layout.item_top_up_activity, data) {

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: TopUpActivityItemBean) {
        // A null helper or item leaves the recycled row untouched.
        if (helper != null && item != null) {
            helper.setText(R.id.tv_activity_title, item.title)
                    .setText(R.id.tv_activity_subtitle, item.desc)
            // Both branches set the background so a reused row never keeps the selected look of a
            // previous item.
            if (item.isSelected) {
                helper.setBackgroundRes(R.id.ll, R.mipmap.promotion_bg_sel)
            } else {
                helper.setBackgroundRes(R.id.ll, R.mipmap.promotion_bg)
            }
        }
    }
}
