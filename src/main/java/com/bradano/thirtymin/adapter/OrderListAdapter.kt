/*
 * Binds each OrderBean to an order row whose layout the caller chooses, filling the number,
 * status, amount, service, time, quantity and shipping-fee texts. Row taps and delete-icon taps go
 * back to the CallDelete given to the constructor, each with the order id as a string. The screen
 * owning the adapter decides what opening or deleting does.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bradano.action.bean.OrderBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R

class OrderListAdapter(callDelete: CallDelete, context: Context, layoutID: Int, datas: List<OrderBean>) :
    PullRecylerBaseAdapter<OrderBean>(context, layoutID, datas) {
    var callDelete: CallDelete

    init {
        this.callDelete = callDelete
    }

    override fun convert(holder: PullRecylerViewHolder, bean: OrderBean) {
        holder.setText(R.id.tv_order_num, "订单编号：" + bean.order_sn)
            .setText(R.id.tv_orders_type, bean. format_status)
            .setText(R.id.tv_pay_money, bean.order_amount +"元")
            .setText(R.id.tv_service_desc, bean.goods_name)
            .setText(R.id.tv_user_name,bean.massage_name)
            .setText(R.id.tv_service_type,bean.massage_type)
            .setText(R.id.tv_order_data, "下单时间：" + bean.add_time)
            .setText(R.id.tv_service_num, "x" + bean.goods_number)
            holder.setText(R.id.tv_goods_nummber, "（含交通费￥" + bean.shipping_fee + "）")
        var iv_dele=holder.getView(R.id.iv_dele)as ImageView

        // A can_del of 0 hides the delete icon with INVISIBLE, which keeps its space in the row.
        // Any other value shows it.
        if (bean.can_del==0 ){
            iv_dele.visibility=View.INVISIBLE
        }else{
            iv_dele.visibility=View.VISIBLE
        }

        holder.getView<View>(R.id.content_layout).setOnClickListener{
            //跳转到详情页面
            callDelete.goOrderDetail(bean.order_id.toString())
        }

        iv_dele.setOnClickListener {
            //点击后删除
            callDelete.callDelete(bean.order_id.toString())
        }

    }
    /**
     * Callback the hosting screen implements. callDelete receives the id of the row whose delete
     * icon was tapped, and goOrderDetail receives the id of the row whose content was tapped.
     */
    interface CallDelete {
        fun callDelete(id : String)
        fun goOrderDetail(order_id: String)
    }
}
