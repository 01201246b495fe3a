/*
 * Binds each IdentBean to a large identification row. Its name goes into a text view and its image
 * URL is loaded through ImageUtil into an ImageView. A click on the row's main layout is forwarded
 * to the listener set with setOnItemClickListener.
 */
package com.bradano.thirtymin.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

import com.bradano.action.bean.IdentBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.ImageUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.utils.OnItemClickListener

class IdentListBigAdapter(context: Context, datas: List<IdentBean>) :
    PullRecylerBaseAdapter<IdentBean>(context, R.layout.item_ident_big, datas) {
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun convert(holder: PullRecylerViewHolder, bean: IdentBean) {
        holder.setText(R.id.tv_rz, bean.name)
        val iv_rz = holder.getView<ImageView>(R.id.iv_rz)
        ImageUtil.getInstance().loadImage(bean.url, iv_rz as ImageView)
        val ly_main = holder.getView(R.id.ly_main) as LinearLayout
        ly_main.setOnClickListener {
            if (onItemClickListener != null) {
                // The index passed on is layoutPosition minus one, so a row at layout position 3
                // is reported as 2. With no listener set, clicks do nothing.
                onItemClickListener?.itemClick(ly_main, holder.layoutPosition - 1)
            }
        }
    }
}
