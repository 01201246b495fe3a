/*
 * Fills one order-check row from a ServiceBean, writing the quantity, trimmed name, price and
 * service time into the holder as text.
 */
package com.bradano.thirtymin.adapter

import android.content.Context

import com.bradano.action.bean.ServiceBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R

class CheckOrderListAdapter(
    context: Context,
    layoutID: Int,
    datas: List<ServiceBean>
) :
    PullRecylerBaseAdapter<ServiceBean>(context, layoutID, datas) {
    override fun convert(holder: PullRecylerViewHolder, bean: ServiceBean) {
        with(holder) {
            setText(R.id.tv_serviceNum, "×${bean.goods_number}")
            setText(R.id.tv_serviceName, bean.goods_name.trim())
            // A non-null price wins over goods_price. For example, with price null and goods_price
            // 50 the row shows ￥50, and with price 40 it shows ￥40 whatever goods_price is.
            if (bean.price==null){
                setText(R.id.tv_servicePrice, "￥${bean.goods_price}")
            }else{
                setText(R.id.tv_servicePrice, "￥${bean.price}")
            }
            setText(R.id.tv_serviceTime, "${bean.service_time}分钟")
        }
    }
}
