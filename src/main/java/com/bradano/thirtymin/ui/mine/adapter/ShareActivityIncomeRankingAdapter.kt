/*
 * Fills each row of item_share_activity_income with a ranking entry. Each row shows the date with
 * dashes turned into dots, the mobile number, and the amount after a "￥" sign. The rank marker
 * comes from the row's layout position, not from any field, so the order of the list passed in
 * sets the ranking.
 */
package com.bradano.thirtymin.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.mine.bean.ShareActivityHomeBean

class ShareActivityIncomeRankingAdapter(data: MutableList<ShareActivityHomeBean.ListBean>? = null) :
    BaseQuickAdapter<ShareActivityHomeBean.ListBean, BaseViewHolder>(
        R.layout.item_share_activity_income,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: ShareActivityHomeBean.ListBean) {
        // formatNullString runs first, so the dash check works on its result. Every "-" becomes
        // "."; text without a dash is shown unchanged.
        val dateTime = formatNullString(item.date_time)
        holder.setText(R.id.tv_date, if (dateTime.contains("-")) dateTime.replace("-", ".") else dateTime)
            .setText(R.id.tv_user, formatNullString(item.mobile))
            .setText(R.id.tv_user_money, "￥${formatNullString(item.amount)}")
        // The first three places show a medal image, the rest show their rank number
        when (holder.layoutPosition) {
            0 -> {
                // Every branch sets both views' visibility because rows are recycled. A row that
                // showed a number must hide it when reused at the top three positions, and the
                // reverse.
                holder.setGone(R.id.tv_ranking, true).setGone(R.id.iv_ranking, false)
                    .setImageResource(R.id.iv_ranking, R.drawable.ic_income_ranking_list_1)
            }

            1 -> {
                holder.setGone(R.id.tv_ranking, true).setGone(R.id.iv_ranking, false)
                    .setImageResource(R.id.iv_ranking, R.drawable.ic_income_ranking_list_2)
            }

            2 -> {
                holder.setGone(R.id.tv_ranking, true).setGone(R.id.iv_ranking, false)
                    .setImageResource(R.id.iv_ranking, R.drawable.ic_income_ranking_list_3)
            }

            else -> {
                // The rank is the layout position plus one, so the row at position 3 shows "4".
                holder.setGone(R.id.tv_ranking, false).setGone(R.id.iv_ranking, true)
                    .setText(R.id.tv_ranking, "${holder.layoutPosition + 1}")
            }
        }
    }

}
