/*
 * Binds one service entry of a merchant. MerchantListAdapter creates an instance for each bound
 * merchant row, feeds it either the first two goods or the whole list, and handles its item
 * clicks.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.MerchantListBean

/**
 * @Purpose 服务列表
 */
class MerchantServiceListAdapter(data: MutableList<MerchantListBean.ListBean.GoodsListBean>?) :
    BaseQuickAdapter<MerchantListBean.ListBean.GoodsListBean, BaseViewHolder>(
        R.layout.item_merchant_service_list_old, data) {
    /**
     * Price gets a ￥ prefix, service_time is shown as minutes, and total_order is shown as sales.
     */
    override fun convert(helper: BaseViewHolder, item: MerchantListBean.ListBean.GoodsListBean) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_service_price, "￥${item.price}")
            .setText(R.id.tv_service_time, "时长：${item.service_time}分钟")
            .setText(R.id.tv_service_desc, item.goods_name)
            .setText(R.id.tv_service_number, "销量 ${item.total_order}")
    }
}
