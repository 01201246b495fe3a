/*
 * Binds each negotiation history entry. The outer row shows the actor's name, time and avatar, and
 * a nested list built with NegotiationHistoryContentAdapter shows the action text split into
 * lines.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.order.bean.NegotiationHistoryBean

class NegotiationHistoryAdapter(data: MutableList<NegotiationHistoryBean.ListBean>? = null) :
    BaseQuickAdapter<NegotiationHistoryBean.ListBean, BaseViewHolder>(
        layoutResId = R.layout.item_negotiation_history,
        data = data
    ) {

    override fun convert(holder: BaseViewHolder, item: NegotiationHistoryBean.ListBean) {
        holder
            .setText(R.id.tv_name, item.action_name.formatNullString())
            .setText(R.id.tv_time, item.action_time_text.formatNullString())
            .getView<ImageView>(R.id.riv_service_image)
            .loadImage(item.action_avatar.formatNullString())

        val content = item.action_text.formatNullString()
        // Text "a\nb" becomes ["a", "b"], and text without a line break becomes a one-element list
        // holding the text whole.
        val list = if (content.contains("\n")) {
            content.split("\n").toMutableList()
        } else {
            arrayListOf(content)
        }
        // The inner list gets a new layout manager and adapter on every bind of the outer row,
        // and its decoration only once.
        holder
            .getView<RecyclerView>(R.id.rv_negotiation_history)
            .let { rv ->
                rv.layoutManager = LinearLayoutManager(rv.context)
                // The same RecyclerView is reused across binds, so adding the decoration
                // unconditionally would stack another spacing decoration each time.
                if (rv.itemDecorationCount == 0) {
                    rv.addItemDecoration(
                        NormalLinearDecoration(
                            R.dimen.dp_11,
                            R.color.transparent,
                            false
                        )
                    )
                }
                // In the nested list the first line renders in normal weight and every later line
                // in bold.
                rv.adapter = NegotiationHistoryContentAdapter(list)
            }

    }
}
