/*
 * Binds first-level distribution users to item_share_activity_primary_distributions_user rows,
 * showing relation_phone and update_time. Only rows flagged with a subordinate show the ll_enter
 * entry. LoadMoreModule lets the host append pages, and ll_enter taps reach the host's child-click
 * listener.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.ShareActivityPrimaryDistributionsUserBean

class ShareActivityPrimaryDistributionsUserAdapter(data: MutableList<ShareActivityPrimaryDistributionsUserBean.ListBean>? = null) :
    BaseQuickAdapter<ShareActivityPrimaryDistributionsUserBean.ListBean, BaseViewHolder>(
        R.layout.item_share_activity_primary_distributions_user,
        data
    ), LoadMoreModule {

    init {
        // Registering ll_enter sends its taps to the child-click listener instead of the row-click
        // listener.
        addChildClickViewIds(R.id.ll_enter)
    }

    override fun convert(holder: BaseViewHolder, item: ShareActivityPrimaryDistributionsUserBean.ListBean) {
        // update_time fills the register-time view.
        holder.setText(R.id.tv_user_phone, formatNullString(item.relation_phone))
            .setText(R.id.tv_register_time, formatNullString(item.update_time))
            .setVisible(R.id.ll_enter,"1" == item.subordinate)
    }

}
