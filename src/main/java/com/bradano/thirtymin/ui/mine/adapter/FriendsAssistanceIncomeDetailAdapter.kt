/*
 * Binds a paged list of friend-assistance income records, each showing its order number, time and
 * amount.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceIncomeDetailsBean

class FriendsAssistanceIncomeDetailAdapter(
    data: MutableList<FriendsAssistanceIncomeDetailsBean.ListBean>? = null
) : BaseQuickAdapter<FriendsAssistanceIncomeDetailsBean.ListBean, BaseViewHolder>(
    R.layout.item_friends_assistance_income_detail,
    data
), LoadMoreModule {

    override fun convert(
        holder: BaseViewHolder,
        item: FriendsAssistanceIncomeDetailsBean.ListBean
    ) {
        // All three fields go through formatNullString before display, and the amount is shown as
        // the text it arrives in, with no rounding or currency prefix.
        holder
            .setText(R.id.order_number, item.order_sn.formatNullString())
            .setText(R.id.tv_date, item.add_time_text.formatNullString())
            .setText(R.id.tv_money, item.amount.formatNullString())
    }
}
