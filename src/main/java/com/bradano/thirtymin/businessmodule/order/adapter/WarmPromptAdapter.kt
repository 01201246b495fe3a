/*
 * Shows each string of a tips list as the text of one item_order_warm_prompt row, with no clicks
 * or other state.
 */
package com.bradano.thirtymin.businessmodule.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

/**
 *温馨提示 Adapter
 */
class WarmPromptAdapter constructor(data: MutableList<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_warm_prompt, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        if (helper != null && item != null) {
            helper.setText(R.id.text, item)
        }
    }
}
