/*
 * Binds FAQSearchAndAllDataBean items, the type returned by FAQModel.searchAndAllFAQData, one
 * title per row. It uses the same row layout and view id as FAQListDataAdapter, so both lists look
 * alike.
 */
package com.bradano.thirtymin.businessmodule.faq.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean

class FAQSearchAndAllDataAdapter(data: MutableList<FAQSearchAndAllDataBean.ListBean>?) :
    BaseQuickAdapter<FAQSearchAndAllDataBean.ListBean, BaseViewHolder>(R.layout.item_faq_list_data, data) {
    override fun convert(helper: BaseViewHolder, item: FAQSearchAndAllDataBean.ListBean) {
        if (helper != null && item != null) {
            helper.setText(R.id.rv_faq_list_title,item.title)
        }
    }
}
