/*
 * Shows the questions of one FAQ category with one title per row. FAQDataAdapter creates a fresh
 * instance for each category row and attaches the click handling, so this adapter only binds the
 * title text.
 */
package com.bradano.thirtymin.businessmodule.faq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean

class FAQListDataAdapter(data: MutableList<FAQDataBean.ListBean.QuestionsList>?) : BaseQuickAdapter<FAQDataBean.ListBean.QuestionsList, BaseViewHolder>
    (R.layout.item_faq_list_data, data) {
    override fun convert(helper: BaseViewHolder, item: FAQDataBean.ListBean.QuestionsList) {
        if (helper != null && item != null) {
            helper.setText(R.id.rv_faq_list_title,item.title)
        }
    }
}
