/*
 * Shows each coupon with its amount after a currency sign, plus a minimum-spend text and a usage
 * period text, both taken as given from the bean's format_ fields.
 */
package com.bradano.thirtymin.businessmodule.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.mine.model.bean.CouponBean

class CouponAdapter(data: MutableList<CouponBean.ListBean>?) : BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder>(R.layout.item_coupon, data) {
    override fun convert(helper: BaseViewHolder?, item: CouponBean.ListBean?) {
        if (helper == null || item == null)
            return
        // type_money is concatenated as is, so 10 displays as ￥10 with no rounding or decimal
        // formatting.
        helper.setText(R.id.tv_money, "￥" + item.type_money)
                .setText(R.id.tv_desc, item.format_min_goods_amount)
                .setText(com.bradano.thirtyminTechnician.R.id.tv_time, item.format_use_date)
    }
}
