/*
 * Binds each MessageBean to a list row, filling the title, coment and time text views, and can
 * drop a row by its position.
 */
package com.bradano.thirtyminTechnician.adapter

import android.content.Context

import com.bradano.action.bean.MessageBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.thirtyminTechnician.R

class MessageAdapter(
    context: Context, layoutId: Int,
    datas: List<MessageBean>
) : PullRecylerBaseAdapter<MessageBean>(context, layoutId, datas) {
    override fun convert(holder: PullRecylerViewHolder, messageBean: MessageBean) {
        holder.setText(R.id.title, messageBean.getTitle()).setText(R.id.coment, messageBean.getMessage())
            .setText(R.id.time, messageBean.getSent_time())
    }

    /**
     * Removes the entry from the backing list and then refreshes the whole list, so every later
     * position shifts down by one.
     */
    override fun removeItem(position: Int) {
        datas.removeAt(position)
        notifyDataSetChanged()
    }
}
