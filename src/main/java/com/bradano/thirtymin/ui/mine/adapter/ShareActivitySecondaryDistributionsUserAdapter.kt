/*
 * Binds second-level distribution users to item_share_activity_secondary_distributions_user rows,
 * showing relation_phone and update_time through formatNullString. Unlike the first-level list, it
 * registers no child-click views, so its rows offer no way to open a further level. LoadMoreModule
 * supports paged loading.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.ShareActivitySecondaryDistributionsUserBean

class ShareActivitySecondaryDistributionsUserAdapter(data: MutableList<ShareActivitySecondaryDistributionsUserBean.ListBean>? =null):
    BaseQuickAdapter<ShareActivitySecondaryDistributionsUserBean.ListBean,BaseViewHolder>(
        R.layout.item_share_activity_secondary_distributions_user,
        data
    ),LoadMoreModule{

    override fun convert(
        holder: BaseViewHolder,
        item: ShareActivitySecondaryDistributionsUserBean.ListBean
    ) {
        // update_time is shown under the register-time view.
        holder.setText(R.id.tv_user_phone, formatNullString(item.relation_phone))
            .setText(R.id.tv_register_time, formatNullString(item.update_time))
    }
}
