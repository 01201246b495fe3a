/*
 * Fills one row for each second-level record with only its relation phone and update time, with no
 * click targets; LoadMoreModule lets the list page in more rows.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.SecondaryDistributionsListBean

class SecondaryDistributionsUserAdapter(data: MutableList<SecondaryDistributionsListBean.ListBean>?) : BaseQuickAdapter<SecondaryDistributionsListBean.ListBean, BaseViewHolder>(R.layout.item_secondary_distributions_user, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: SecondaryDistributionsListBean.ListBean) {
        if (null != helper && null != item) {
            helper.setText(R.id.user_phone, item.relation_phone)
                .setText(R.id.register_time, item.update_time)
        }
    }
}
