/*
 * Binds one service row of a refund card: a photo loaded from goods_img, the name, the duration
 * with a minutes suffix, and the price with a currency prefix and a per-person suffix.
 * RefundManageAdapter creates one of these per card.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean

class RefundManageServiceAdapter(data: MutableList<RefundBean.ListBean.ServiceBean>?) : BaseQuickAdapter<RefundBean.ListBean.ServiceBean, BaseViewHolder>(R.layout.item_refund_manage_service_old, data) {
    override fun convert(helper: BaseViewHolder, item: RefundBean.ListBean.ServiceBean) {
        if (helper == null || item == null)
            return
        ImageLoaderUtils.display(context, item.goods_img,helper.getView(R.id.iv_photo))
        // A service_time of 45 and a goods_price of 120 show as 45分钟 and ￥120 / 人次.
        helper.setText(R.id.tv_service_name, item.goods_name)
                .setText(R.id.tv_service_time, "${item.service_time}分钟")
                .setText(R.id.tv_service_price, "￥${item.goods_price} / 人次")
    }
}
