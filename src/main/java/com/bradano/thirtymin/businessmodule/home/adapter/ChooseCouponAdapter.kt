/*
 * Renders each QuanBean as a coupon row showing the amount prefixed with ￥, the formatted minimum
 * order text and the formatted use date.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.bean.QuanBean
import com.bradano.thirtymin.R

class ChooseCouponAdapter(data: MutableList<QuanBean>?) :
    BaseQuickAdapter<QuanBean, BaseViewHolder>(R.layout.item_coupon_old, data) {
    override fun convert(helper: BaseViewHolder, item: QuanBean) {
        helper ?: return
        item ?: return

        // tv_time is resolved from the thirtyminTechnician R class, while the other ids come from
        // this module's R.
        helper.setText(R.id.tv_money, "￥${item.type_money}")
            .setText(R.id.tv_desc, item.format_min_goods_amount)
            .setText(com.bradano.thirtyminTechnician.R.id.tv_time, item.format_use_date)
    }
}
