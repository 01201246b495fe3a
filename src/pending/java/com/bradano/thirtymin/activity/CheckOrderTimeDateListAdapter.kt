/*
 * Binds a ServiceBean to an order row showing its quantity, name, price and service time in
 * minutes.
 */
package com.bradano.thirtymin.activity

import android.content.Context

import com.bradano.action.bean.ServiceBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R

class CheckOrderTimeDateListAdapter(context: Context, layoutID: Int, datas: List<ServiceBean>) :
    PullRecylerBaseAdapter<ServiceBean>(
        context, layoutID, datas
    ){
    override fun convert(holder: PullRecylerViewHolder, bean: ServiceBean) {
        holder.setText(R.id.tv_serviceNum, "X" + bean?.goods_number)
        holder.setText(R.id.tv_serviceName, bean?.goods_name)
        // Falls back to goods_price when price is null; either value is shown with a trailing ￥.
        if(bean?.price==null){
            holder.setText(R.id.tv_servicePrice, "${bean?.goods_price}￥")
        }else{
            holder.setText(R.id.tv_servicePrice, "${bean?.price}￥")
        }
        holder.setText(R.id.tv_serviceTime, "${bean?.service_time}分钟")
    }

}
