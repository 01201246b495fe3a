/*
 * Shows each PhoneArticleListBean.Data entry as an adapter_dian_xin row; BaseQuickAdapter calls
 * convert for every bound row, and only post_title is put into tv_title.
 */
package com.bradano.thirtymin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.PhoneArticleListBean

class DianXinAdapter(data: MutableList<PhoneArticleListBean.Data>) :
    BaseQuickAdapter<PhoneArticleListBean.Data, BaseViewHolder>(R.layout.adapter_dian_xin, data) {
    override fun convert(helper: BaseViewHolder, item: PhoneArticleListBean.Data) {
        helper.setText(R.id.tv_title, item.post_title)
    }
}
