/*
 * Lists the income records of a shared activity, showing the add time, the user's phone, the level
 * field in the income type view, and the amount. LoadMoreModule lets the owning screen append
 * further pages.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeDetailListBean

/**
 *Describe: mine - shared service - activity income detail list -- adapter
 */
class ShareActivityIncomeDetailListAdapter(data : MutableList<ShareActivityIncomeDetailListBean.ListBean>? = null) : BaseQuickAdapter<ShareActivityIncomeDetailListBean.ListBean,BaseViewHolder>(
    R.layout.item_share_activity_income_detail_list , data
) , LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder, item: ShareActivityIncomeDetailListBean.ListBean
    ) {
        // Every field passes through formatNullString before display, and the amount always gets a
        // "+" prefix, so "12.50" reads "+12.50".
        holder.setText(
            R.id.tv_register_time , formatNullString(item.add_time)
        ).setText(
            R.id.tv_user_phone , formatNullString(item.phone)
        ).setText(
            R.id.tv_income_type , formatNullString(item.level)
        ).setText(
            R.id.tv_income , "+${formatNullString(item.amount)}"
        )
    }

}
