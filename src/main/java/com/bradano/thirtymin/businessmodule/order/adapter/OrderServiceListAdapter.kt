/*
 * Fills one row of an order's nested goods list with the goods name and quantity. OrderAdapter
 * creates one instance per bound order from that order's goods_lists.
 */
package com.bradano.thirtymin.businessmodule.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderListBean

/**
 *订单 服务列表 Adapter
 */
class OrderServiceListAdapter constructor(data: MutableList<OrderListBean.ListBean.GoodsListBean>?)
    : BaseQuickAdapter<OrderListBean.ListBean.GoodsListBean, BaseViewHolder>(R.layout.item_order_service_list, data) {

    override fun convert(helper: BaseViewHolder, item: OrderListBean.ListBean.GoodsListBean) {
        if (helper != null && item != null) {
            // The quantity is prefixed with ×, so a goods_number of 2 shows as "×2".
            helper.setText(R.id.tv_service_name, item.goods_name)
                .setText(R.id.tv_service_number, "×${item.goods_number}")
        }
    }
}
