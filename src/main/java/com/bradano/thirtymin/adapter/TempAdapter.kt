/*
 * Binds each temperature record into an adapter_temp_list row, showing its temp_time and its
 * temperature.
 */
package com.bradano.thirtymin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.DangAnBean

/**
 * 体温适配器
 */
class TempAdapter(data: MutableList<DangAnBean.Data.Lists>) : BaseQuickAdapter<DangAnBean.Data.Lists, BaseViewHolder>(R.layout.adapter_temp_list, data) {
    override fun convert(helper: BaseViewHolder, item: DangAnBean.Data.Lists) {
        // The temperature is turned into text and given a ℃ suffix, so 36.5 shows as "36.5℃".
        helper.setText(R.id.tv_date, item.temp_time)
                .setText(R.id.tv_temp, item.temp.toString() + "℃")
    }
}
