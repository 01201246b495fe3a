/*
 * Binds CheckOrderTimeDateBean rows. Each row shows its sel_service_date text and a selected or
 * unselected icon chosen by is_collect, and row taps are passed to a caller-supplied
 * OnItemClickListener. The listener lives in a single field set through setOnItemClickListener.
 * Until that setter is called a tap does nothing, and calling it again replaces the earlier
 * listener.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.action.bean.CheckOrderTimeDateBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.utils.OnItemClickListener

class CheckOrderTimeDateListAdapter(
    context: Context,
    layoutID: Int,
    data: List<CheckOrderTimeDateBean>
) :
    PullRecylerBaseAdapter<CheckOrderTimeDateBean>(context, layoutID, data) {
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(
        holder: PullRecylerViewHolder,
        bean: CheckOrderTimeDateBean
    ) {
        var ivChoose = holder.getView(R.id.iv_choose) as ImageView
        var tvOrderDate = holder.getView(R.id.tv_order_date) as TextView
        var clItem = holder.getView(R.id.cl_item) as ConstraintLayout
        if (bean.is_collect) {
            ivChoose.setImageResource(R.drawable.ic_selected)
        } else {
            ivChoose.setImageResource(R.drawable.ic_unselected)
        }
        tvOrderDate.text = bean.sel_service_date
        clItem.setOnClickListener { }
        // The position is read when the tap happens, not when the row is bound, so it follows
        // later moves. It is RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.itemClick(v, holder.adapterPosition)
                }
            }
        })
    }
}
