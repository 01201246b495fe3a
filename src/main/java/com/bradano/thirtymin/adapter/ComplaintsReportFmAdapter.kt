/*
 * Lists complaints, one row per complaint, with labelled order number, merchant name, status text,
 * technician name and complaint time. The revoke button appears only when status is 1. Taps on the
 * row and on the revoke button each pass the complaint's id, as a string, to ItemOnClickListener.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bradano.action.bean.ComplaintsListBean.DataBeanXX.DataBeanXXX
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R

class ComplaintsReportFmAdapter(var listener: ItemOnClickListener, context: Context, data: List<DataBeanXXX>) :
        PullRecylerBaseAdapter<DataBeanXXX>(context,
        R.layout.item_my_order_complaints_report, data) {
    override fun convert(holder: PullRecylerViewHolder?, bean: DataBeanXXX?) {
        if(holder != null && bean != null){
            holder.setText(R.id.tv_order_number,  "订单编号：" + bean.order_sn)
            holder.setText(R.id.tv_shoujianren,  "商家名称：" + bean.supplier_name)
            holder.setText(R.id.tv_orders_type, bean.status_txt)
            holder.setText(R.id.tv_finish_time,  "技师名称：" + bean.massage_name)
            holder.setText(R.id.tv_add_time,  "投诉时间：" + bean.add_time)
            // Visibility is set in both branches, so a row never keeps the button from an earlier
            // binding.
            if(bean.status == 1){
                holder.setViewVisiable(R.id.tv_revocation_complaint,View.VISIBLE)
            }else{
                holder.setViewVisiable(R.id.tv_revocation_complaint,View.GONE)
            }
            holder.getView<View>(R.id.content_layout).setOnClickListener {
                // Passes bean.id, the same value used for revoking, not order_sn.
                listener.goOrderDetail(bean.id.toString())
            }
            val tv_revocation_complaint = holder.getView(R.id.tv_revocation_complaint) as TextView
            // The listener is attached even when the button is GONE, so it can only be tapped on
            // rows with status 1.
            tv_revocation_complaint.setOnClickListener{
                listener.revocationComplaint(bean.id.toString())
            }
        }

    }

    interface ItemOnClickListener{
        // 撤销投诉
        fun revocationComplaint(id:String)
        // 跳转订单详情
        fun goOrderDetail(order_id:String)
    }


}
