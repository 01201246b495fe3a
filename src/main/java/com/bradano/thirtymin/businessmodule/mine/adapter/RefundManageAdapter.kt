/*
 * Renders each refund card with its order number, status, type and amount, and fills a nested list
 * with that refund's services through RefundManageServiceAdapter. Tapping any service row opens
 * OrderDetailActivity for the card's order, and LoadMoreModule supports paging.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OrderDetailActivity
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean

class RefundManageAdapter(data: MutableList<RefundBean.ListBean>?) : BaseQuickAdapter<RefundBean.ListBean, BaseViewHolder>(R.layout.item_refund_manage_old, data), com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RefundBean.ListBean) {
        if (helper == null || item == null)
            return
        helper.setText(R.id.tv_order_number, "订单号：${item.order_sn}")
            .setText(R.id.tv_refresh_status, item.format_status_back)
            .setText(R.id.tv_refresh_type, item.format_back_type)
            .setText(R.id.tv_refresh_money, "￥${item.refund_money_2}")
        val view = helper.getView<RecyclerView>(R.id.rv)
        val goodsList = item.goods_lists
        // A new child adapter and layout manager are made on every bind, so a recycled holder
        // shows the current item's services, not the previous ones.
        val adapter = RefundManageServiceAdapter(goodsList)
        view.layoutManager=LinearLayoutManager(context)
        // the holder's RecyclerView may be reused, so add the divider only once
        if (view.itemDecorationCount == 0) {
            view.addItemDecoration(NormalLLRVDecoration(context, context.resources.getDimensionPixelSize(R.dimen.dp_1), R.color.Bg_gray))
        }
        view.adapter=adapter
        // The listener captures this item, so the opened order follows the card; the order id
        // travels as "id" inside a Bundle stored under the extra "data".
        adapter.setOnItemClickListener { _, _, _ ->
            val intent = Intent(context, OrderDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", item.order_id)
            intent.putExtra("data", bundle)
            context.startActivity(intent)
        }
    }
}
