/*
 * Fills one row for each first-level record with its relation phone and update time. Only rows
 * flagged as having a subordinate show a tappable ll_enter area.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.adapter

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PrimaryDistributionsListBean

class PrimaryDistributionsUserAdapter(data: MutableList<PrimaryDistributionsListBean.ListBean>?) : BaseQuickAdapter<PrimaryDistributionsListBean.ListBean, BaseViewHolder>(R.layout.item_primary_distributions_user, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: PrimaryDistributionsListBean.ListBean) {
        if (null != helper && null != item) {
            helper.setText(R.id.user_phone, item.relation_phone)
                .setText(R.id.register_time, item.update_time)

            val llEnter = helper.getView<LinearLayoutCompat>(R.id.ll_enter)

            // Only the exact string "1" counts; an empty or any other value takes the else branch.
            if ("1" == item.subordinate) {
                helper.setVisible(R.id.ll_enter, true)
                // Registering the child click lets the host's item-child-click listener react to
                // taps on ll_enter.
                helper.addOnClickListener(R.id.ll_enter)
            } else {
                // Both branches set visibility because rows are recycled, so a reused row could
                // otherwise keep the last row's state; INVISIBLE keeps the view's space, unlike
                // GONE.
                llEnter.visibility = View.INVISIBLE
            }

        }
    }

}
