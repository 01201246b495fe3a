/*
 * Renders each complaint as a card with a labeled order number, status text, store name, staff
 * name and time. Its cancel button's clicks go to the host's child click callback, and
 * LoadMoreModule supports paging.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintListBean

class ComplaintManageAdapter(data: MutableList<ComplaintListBean.DataBean>?) : BaseQuickAdapter<ComplaintListBean.DataBean, BaseViewHolder>(R.layout.item_complaint_manage_old, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ComplaintListBean.DataBean) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.tv_order_number, "订单编号：${item.order_sn}")
                .setText(R.id.tv_complaint_status, item.status_txt)
                .setText(R.id.tv_store_name, "商家名称：${item.supplier_name}")
                .setText(R.id.tv_name, "技师名称：${item.massage_name}")
                .setText(R.id.tv_complaint_time, "投诉时间：${item.add_time}")
                .addOnClickListener(R.id.tv_cancel)
        // Cancel shows only for status "1"; visibility is set in both branches because recycled
        // holders keep their last state.
        if (item.status=="1")
            helper.setVisible(R.id.tv_cancel,true)
        else
            helper.setVisible(R.id.tv_cancel,false)
    }
}
