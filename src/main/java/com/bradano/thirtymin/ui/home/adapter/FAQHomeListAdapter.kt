/*
 * Lists the questions of one FAQ category inside a FAQHomeAdapter row, showing each question's
 * title after passing it through formatNullString. It uses the same row layout and title view as
 * FAQListAdapter.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.FAQHomeBean

class FAQHomeListAdapter(data: MutableList<FAQHomeBean.ListBean.QuestionsList>? = null) :
    BaseQuickAdapter<FAQHomeBean.ListBean.QuestionsList, BaseViewHolder>(R.layout.item_faq_list, data) {

    override fun convert(holder: BaseViewHolder, item: FAQHomeBean.ListBean.QuestionsList) {
        holder.setText(R.id.rv_faq_list_title, item.title.formatNullString())
    }
}
