/*
 * Shows hot-search keywords, switching each row between a plain text view and a highlighted
 * container according to the is_hot flag.
 */
package com.bradano.thirtymin.businessmodule.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.home.model.bean.HotSearchBean

/**
 * 首页-商家-热门搜索
 */
class HotSearchAdapter(data: MutableList<HotSearchBean.ListBean>?) :
    BaseQuickAdapter<HotSearchBean.ListBean, BaseViewHolder>(
        R.layout.item_hot_search,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: HotSearchBean.ListBean) {
        if (helper != null && item != null) {
            // Both text views get the keyword, so whichever one is visible shows it.
            helper.setText(R.id.tv_text, item.keywords)
                .setText(R.id.tv_ll_text, item.keywords)

            // Only the exact string "1" counts as hot. Both views are set in each branch, so a
            // recycled row does not keep the previous item's visibility.
            if (item.is_hot == "1"){
                helper.setVisible(R.id.tv_text, false)
                helper.setVisible(R.id.ll, true)
            }else{
                helper.setVisible(R.id.tv_text, true)
                helper.setVisible(R.id.ll, false)
            }
        }
    }
}
