/*
 * Shows each FAQ entry's title, passed through formatNullString, in the item_faq_list layout that
 * it shares with FAQHomeListAdapter.
 */
package com.bradano.thirtymin.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.home.bean.FAQListBean

class FAQListAdapter(data: MutableList<FAQListBean.ListBean>? = null) :
    BaseQuickAdapter<FAQListBean.ListBean, BaseViewHolder>(R.layout.item_faq_list, data) {

    override fun convert(holder: BaseViewHolder, item: FAQListBean.ListBean) {
        holder.setText(R.id.rv_faq_list_title, item.title.formatNullString())

    }
}
