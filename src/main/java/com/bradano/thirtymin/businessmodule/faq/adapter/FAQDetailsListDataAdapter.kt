/*
 * Shows a flat list of plain strings, one per row, writing each string unchanged into the text
 * view of the item_faq_details_list_data layout.
 */
package com.bradano.thirtymin.businessmodule.faq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R

class FAQDetailsListDataAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_faq_details_list_data, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        if (helper != null && item != null) {
            helper.setText(R.id.text,item)
        }
    }
}
