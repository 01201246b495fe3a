/*
 * Binds each entry of the friends-assistance detail list to one row of
 * item_friends_assistance_number_detail, showing the phone, the update time and the status text,
 * each passed through formatNullString. LoadMoreModule lets the owning screen append more pages to
 * the same list.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceNumberDetailsBean

/**
 *Describe: friends assistance -- assistance detail list -- adapter
 */
class FriendsAssistanceNumberDetailAdapter(data: MutableList<FriendsAssistanceNumberDetailsBean.ListBean>? = null) :
    BaseQuickAdapter<FriendsAssistanceNumberDetailsBean.ListBean, BaseViewHolder>(
        R.layout.item_friends_assistance_number_detail, data
    ), LoadMoreModule {
    override fun convert(
        holder: BaseViewHolder, item: FriendsAssistanceNumberDetailsBean.ListBean
    ) {
        // The status view takes both its text and its colour from the same item, so a recycled row
        // always gets its colour set again. Because the "0" literal is compared first, a null
        // status falls through to gray.
        holder.setText(
            R.id.tv_friends, formatNullString(item.phone)
        ).setText(
            R.id.tv_register_time, formatNullString(item.update_time_text)
        ).setText(
            R.id.tv_receive_money_status, formatNullString(item.status_text)
        ).setTextColor(
            R.id.tv_receive_money_status,
            // status "0" is highlighted in orange, everything else is gray
            if ("0" == item.status) resIdToColorId(R.color.orange_FF7D58)
            else resIdToColorId(R.color.gray_666666)
        )
    }
}
