/*
 * Binds each order into an item_order_list row, filling the order number, status, service name and
 * type, time, shipping fee and amount labels. It shows the delete button unless can_del is "0",
 * and puts the order's goods into a nested OrderServiceListAdapter inside the row. Taps on
 * tv_delete go to the item-child click callback, which OrderChildFragment handles. LoadMoreModule
 * gives the adapter the loadMoreModule that the fragment uses for paging.
 */
package com.bradano.thirtymin.businessmodule.order.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderListBean

/**
 *订单 Adapter
 */
class OrderAdapter constructor(data: MutableList<OrderListBean.ListBean>?)
    : BaseQuickAdapter<OrderListBean.ListBean, BaseViewHolder>(R.layout.item_order_list, data), LoadMoreModule {

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: OrderListBean.ListBean) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_order_code, "订单编号：${item.order_sn}")
                .setText(R.id.tv_order_status, item.format_status)
                .setText(R.id.tv_massage_name, item.massage_name)
                .setText(R.id.tv_massage_type, item.massage_type)
                .setText(R.id.tv_order_time, "下单时间：${item.add_time}")
                .setText(R.id.tv_transport, "（含交通费￥${item.shipping_fee}元）")
                .setText(R.id.tv_order_money, "￥${item.order_amount}元")
            // Registering tv_delete sends its taps to the item-child click callback instead of the
            // row click.
            helper.addOnClickListener(R.id.tv_delete)
            // Any can_del value other than exactly "0", null included, leaves the delete button
            // visible.
            if (item.can_del == "0") {
                helper.setVisible(R.id.tv_delete, false)
            } else {
                helper.setVisible(R.id.tv_delete, true)
            }
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous order's goods.
            val rv_service_list = helper.getView<RecyclerView>(R.id.rv_service_list)
            val orderServiceListAdapter = OrderServiceListAdapter(item.goods_lists)
            rv_service_list.layoutManager = LinearLayoutManager(context)
            rv_service_list.adapter = orderServiceListAdapter
            // A suppressed RecyclerView ignores scrolling and returns its touch events to the
            // parent, so a tap on the goods area can reach the outer row's click handling.
            rv_service_list.suppressLayout(true)
        }
    }
}
