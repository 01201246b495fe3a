/*
 * Fills one row of item_income_details_info_list for each income record, showing its time, phone,
 * level and amount; LoadMoreModule lets the list page in more rows.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoListBean

class IncomeDetailsInfoListAdapter(data: MutableList<IncomeDetailsInfoListBean.ListBean>?) :
    BaseQuickAdapter<IncomeDetailsInfoListBean.ListBean, BaseViewHolder>(R.layout.item_income_details_info_list, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: IncomeDetailsInfoListBean.ListBean) {
        if (null != helper && null != item) {
            // Values are shown as received, and the amount gets a "+" prefix, so "12.50" displays
            // as "+12.50".
            helper.setText(R.id.tv_register_time, item.add_time)
                .setText(R.id.tv_user_phone, item.phone)
                .setText(R.id.tv_income_type, item.level)
                .setText(R.id.tv_income, "+${item.amount}")

        }
    }
}
