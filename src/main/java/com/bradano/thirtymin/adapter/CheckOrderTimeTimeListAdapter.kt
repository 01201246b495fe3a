/*
 * Binds CheckOrderTimeDateBean rows the same way as CheckOrderTimeDateListAdapter:
 * sel_service_date goes into tv_order_date and is_collect picks the selected or unselected icon.
 * Row taps go to an optional OnItemClickListener held in one field. With no listener set a tap is
 * ignored, and a later setter call replaces the earlier listener.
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

class CheckOrderTimeTimeListAdapter(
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
        var ivChoose=holder.getView(R.id.iv_choose) as ImageView
        var tvOrderDate=holder.getView(R.id.tv_order_date) as TextView
        var clItem=holder.getView(R.id.cl_item) as ConstraintLayout
        if (bean.is_collect) {
            ivChoose.setImageResource(R.drawable.ic_selected)
        } else {
            ivChoose.setImageResource(R.drawable.ic_unselected)
        }
        tvOrderDate.text=bean.sel_service_date
        clItem.setOnClickListener { }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (onItemClickListener != null) {
                    // adapterPosition is evaluated at tap time, so it reflects inserts and
                    // removals made after binding. It is -1 (RecyclerView.NO_POSITION) once the
                    // row is gone, and the listener receives that value unchanged.
                    onItemClickListener!!.itemClick(v, holder.adapterPosition)
                }
            }
        })
    }
}
