/*
 * Binds each refund record to a row with its order number, status text and refund amount, plus a
 * rejection reason when the status is "7". Each row holds a nested RecyclerView, which convert
 * fills with a new RefundManageServiceAdapter built from the record's goodsLists. LoadMoreModule
 * lets the screen page in more records.
 */
package com.bradano.thirtymin.ui.mine.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.RefundManageBean

/**
 *Describe: mine -- after-sales/refund -- refund list -- adapter
 */
class RefundManageAdapter(data : MutableList<RefundManageBean.ListBean>? = null) : BaseQuickAdapter<RefundManageBean.ListBean,BaseViewHolder>(
    R.layout.item_refund_manage , data
) , LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: RefundManageBean.ListBean) {
        holder.setText(R.id.tv_order_number , formatNullString(item.order_sn))
            .setText(R.id.tv_refund_status , formatNullString(item.status_back_text))
            .setText(R.id.tv_refund_money , "\uffe5${formatNullString(item.refund_money)}")

        // A status-7 record with a blank reject_type_text takes the else branch and hides the
        // reason view.
        if ("7"== item.status_back && !item.reject_type_text.isNullOrBlank()){
            // status "7" with a rejection reason: show the reason and the optional description
            holder.setGone(R.id.tv_refuse_refund_reason , false)
                .setText(R.id.tv_refuse_refund_reason , "${resIdToString(R.string.refuse_reason_colon)}${formatNullString(item.reject_type_text)}${if (!item.refund_desc.isNullOrBlank()) "\n${formatNullString(item.refund_desc)}" else ""}")
        }else{
            holder.setGone(R.id.tv_refuse_refund_reason , true)
        }

        // A new service adapter and a new layout manager are set on every bind, replacing whatever
        // the recycled row held.
        val rvService = holder.getView<RecyclerView>(R.id.rv_service)
        // services of this refund
        val refundManageServiceAdapter = RefundManageServiceAdapter(
            item.goodsLists?.toMutableList()
        )

        rvService.apply {
            layoutManager = LinearLayoutManager(this.context)
            // This check stops a recycled row from gaining one more NormalLinearDecoration on each
            // bind.
            if (this.itemDecorationCount == 0){
                addItemDecoration(NormalLinearDecoration())
            }
            adapter = refundManageServiceAdapter
            // suppressLayout(true) makes the inner list ignore later layout calls, scroll calls
            // and touch events, so it behaves as a static part of the row.
            suppressLayout(true)
        }
    }

}
