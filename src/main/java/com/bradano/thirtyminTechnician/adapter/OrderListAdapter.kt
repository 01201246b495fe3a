/*
 * Builds each order row from an OrderBean by filling the order number, status, amount, shipping
 * fee, service and customer text. It sends the row's two taps to the CallDelete callback given at
 * construction. The delete icon is shown or hidden by can_del. Tapping the icon passes the order
 * id for deletion, and tapping the row passes the same id for the detail screen.
 */
package com.bradano.thirtyminTechnician.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bradano.action.bean.OrderBean
import com.bradano.action.bean.ServiceBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtyminTechnician.R

class OrderListAdapter(
        var callDelete: CallDelete,
        context: Context,
        layoutID: Int,
        datas: List<OrderBean>
) : PullRecylerBaseAdapter<OrderBean>(context, layoutID, datas) {


    override fun convert(holder: PullRecylerViewHolder, bean: OrderBean) {

        val serviceBeans: MutableList<ServiceBean> = ArrayList()

        val serviceBean = ServiceBean()
        serviceBean.goods_name = bean.goods_name
        serviceBean.add_time = bean.add_time
        serviceBean.name = bean.massage_name
        serviceBean.massage_type = bean.massage_type

        serviceBeans.add(serviceBean)

        holder.setText(R.id.tv_order_sn, "订单编号：" + bean.order_sn)
        holder.setText(R.id.tv_orders_type, bean.format_status)
        holder.setText(R.id.tv_pay_money, bean.order_amount.toString() + "元")

        val shippingFee: String = bean.getShipping_fee()

        holder.setText(R.id.tv_goods_nummber, "（含交通费￥$shippingFee）")
                .setText(R.id.tv_service_name, bean.goods_name)
                .setText(R.id.tv_user_name, bean.massage_name)
                .setText(R.id.tv_user_types, bean.massage_type)
                .setText(R.id.tv_service_time, "下单时间：" + bean.add_time)
                .setText(R.id.tv_service_num, "x" + bean.goods_number)


        val ivDelete = holder.getView<ImageView>(R.id.iv_delete)

        // Any can_del value other than 0, negatives included, shows the icon. INVISIBLE keeps the
        // icon's space, so the row layout does not shift between orders.
        when (bean.can_del) {
            0 -> ivDelete.visibility = View.INVISIBLE
            else -> ivDelete.visibility = View.VISIBLE
        }

        ivDelete.setOnClickListener { callDelete.callDelete(bean.order_id.toString()) }

        holder.getView<LinearLayout>(R.id.linear_item).setOnClickListener {
            callDelete.goOrderDetail(bean.order_id.toString())
        }

    }

    /**
     * The host screen implements this, and both methods receive order_id converted to a String.
     */
    interface CallDelete {

        fun callDelete(id: String)

        fun goOrderDetail(order_id: String)
    }


}
