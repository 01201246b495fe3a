/*
 * Binds one service item per BusinessServiceProjectBean.ListBean into
 * item_business_service_project. convert loads the service image, builds the posture line, then
 * fills the name, order total and price text.
 */
package com.bradano.thirtymin.businessmodule.business.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessServiceProjectBean
import com.bradano.common.weiget.RoundImageView

/**
 * 商家服务项目列表
 */
class BusinessServiceProjectAdapter(data: MutableList<BusinessServiceProjectBean.ListBean>?) :
    BaseQuickAdapter<BusinessServiceProjectBean.ListBean, BaseViewHolder>(
        R.layout.item_business_service_project,
        data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: BusinessServiceProjectBean.ListBean
    ) {
        if (helper == null || item == null) return
        val ivServiceImage = helper.getView<RoundImageView>(R.id.iv_service_image)
        ImageLoaderUtils.display(context, item.service_image, ivServiceImage)

        val serviceTemp =  item.service_postural
        // A null or empty posture list leaves only the label. Otherwise each entry is followed by
        // one space, so ["A","B"] gives "服务姿势：A B " with a trailing space.
        val serviceData: String? = if (serviceTemp.isNullOrEmpty()) {
            "服务姿势："
        } else {
            val stringBuilder = StringBuilder()
            item.service_postural.forEach {
                stringBuilder.append(it).append(" ")
            }
            "服务姿势：$stringBuilder"
        }

        // Price "88" with service_time "60" renders as "￥88/60分钟".
        helper.setText(R.id.tv_goods_name, item.goods_name)
            .setText(R.id.tv_total_order_number, "订单总数：${item.total_order}")
            .setText(R.id.tv_service_postural, serviceData)
            .setText(R.id.tv_goods_price, "￥${item.price}/${item.service_time}分钟")
    }
}
