/*
 * Binds each ServiceBean to a service row showing name, description, a price-per-duration line,
 * total order count and a thumbnail loaded through ImageUtil.
 */
package com.bradano.thirtymin.adapter.home

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.ServiceBean
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtymin.R

class ServiceItemAdapter(data: MutableList<ServiceBean>) : BaseQuickAdapter<ServiceBean, BaseViewHolder>(R.layout.adapter_service_item, data) {

    override fun convert(helper: BaseViewHolder, item: ServiceBean) {
        if (helper != null && item != null){
            helper?.setText(R.id.tv_name, item!!.goods_name)
            helper?.setText(R.id.tv_desc, item!!.goods_desc)
            // Price and duration are joined as given, so a price of 98 and a service_time of 60
            // read "98¥/60分钟".
            helper?.setText(R.id.tv_goods_price, item!!.goods_price + "¥/" + item!!.service_time+ "分钟")
            helper?.setText(R.id.tv_order_count, "总订单数：" + item!!.total_order)
            var ivHeadImg = helper?.getView<ImageView>(R.id.iv_head_img)
            ImageUtil.getInstance().loadListImage(item!!.thumbnail, ivHeadImg, true)
        }
    }
}
