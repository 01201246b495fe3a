/*
 * Binds friend-income rows whose layout is shared by two record kinds: item.type decides which
 * bean fields go into which text views and whether the commission view is shown.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.FriendIncomeUIBean

class ShareActivitysListDataAdapter(data: MutableList<FriendIncomeUIBean>?) : BaseQuickAdapter<FriendIncomeUIBean, BaseViewHolder>(R.layout.item_share_activity_list_data, data)
{

    override fun convert(helper: BaseViewHolder, item: FriendIncomeUIBean) {
        // Type 0 is a row without income; type 1 fills the same two middle views in swapped order
        // (time first, then user name) and shows the commission. Any other type only hides the
        // income view and leaves the other texts unchanged.
        when (item.type) {
            0 -> {
                helper.setVisible(R.id.tv_income, false)
                        .setText(R.id.tv_nummber, item.number)        //名次
                        .setText(R.id.tv_nickname, item.userName)     //昵称
                        .setText(R.id.tv_activete_time, item.time)    //激活时间
            }
            1 -> {
                helper.setVisible(R.id.tv_income, true)
                        .setText(R.id.tv_nummber, item.number)
                        .setText(R.id.tv_nickname, item.time)         //时间
                        .setText(R.id.tv_activete_time, item.userName)//昵称
                        .setText(R.id.tv_income, item.commission)     //佣金
            }
            else -> {
                helper.setVisible(R.id.tv_income, false)
            }
        }

    }
}
