/*
 * Shows each string in the list as one row of plain text, after passing it through
 * formatNullString.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R

class FAQDetailListAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_faq_detail_list, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item.formatNullString())
    }

}
