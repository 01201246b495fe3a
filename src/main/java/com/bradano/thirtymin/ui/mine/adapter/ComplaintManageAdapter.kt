/*
 * Binds a paged list of the user's complaints with order number, status text, merchant, masseur
 * and time, and offers a revoke button whose clicks reach the host through the child click
 * listener.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.ComplaintListBean

class ComplaintManageAdapter(
    data: MutableList<ComplaintListBean.DataBean>? = null
) : BaseQuickAdapter<ComplaintListBean.DataBean, BaseViewHolder>(
    R.layout.item_complaint_manage,
    data
), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tv_revocation_complaint)
    }

    override fun convert(holder: BaseViewHolder, item: ComplaintListBean.DataBean) {
        // The revoke button is visible only when status is exactly "1"; status_txt is only the
        // label shown and takes no part in that choice.
        holder
            .setText(R.id.tv_order_number, item.order_sn.formatNullString())
            .setText(R.id.tv_complaint_status, item.status_txt.formatNullString())
            .setText(R.id.tv_merchant_name, item.supplier_name.formatNullString())
            .setText(R.id.tv_massager_name, item.massage_name.formatNullString())
            .setText(R.id.tv_complaint_time, item.add_time_text.formatNullString())
        .setVisible(R.id.tv_revocation_complaint, "1" == item.status)
    }

}
