/*
 * Shows each coupon's minimum-amount text, usage date and value in a pull-to-refresh list. Taps on
 * a row's content view are passed to onItemclicker with that row's layout position.
 */
package com.bradano.thirtymin.adapter.mine

import android.content.Context
import android.view.View

import com.bradano.action.bean.QuanBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.utils.OnItemClickListener

class PocketAdapter(context: Context, data: List<QuanBean>) :
    PullRecylerBaseAdapter<QuanBean>(context,R.layout.adapter_pocket, data) {

    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    var onItemclicker: OnItemClickListener? = null

    override fun convert(holder: PullRecylerViewHolder?, bean: QuanBean?) {
        // A null bean skips all binding, and a null holder also leaves the row unbound.
        bean?.run {
            if (holder != null) {
                holder.setText(R.id.tv_quans_limit,format_min_goods_amount)
                holder.setText(R.id.tv_time_hint,format_use_date)
                // Prefixes the amount with the full-width yuan sign, so a type_money of 20 shows
                // as "￥20".
                holder.setText(R.id.tv_type_money,"￥"+type_money)
                val contentView = holder.getView<View>(R.id.content_view)
                contentView.setOnClickListener {
                    onItemclicker?.itemClick(contentView,holder.layoutPosition)
                }
            }
        }
    }
}
