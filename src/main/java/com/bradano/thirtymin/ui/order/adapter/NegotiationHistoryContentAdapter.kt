/*
 * Renders one line of a negotiation entry's text per row and picks the typeface from the row's
 * position within its list.
 */
package com.bradano.thirtymin.ui.order.adapter

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradano.thirtymin.R

class NegotiationHistoryContentAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(
        layoutResId = R.layout.item_negotiation_history_content,
        data = data
    ) {

    /**
     * Row 0 gets normal weight and every later row is bold, so in ["a", "b", "c"] only "a" is
     * plain. Both cases are set on each bind, which keeps recycled rows correct.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder
            .setText(R.id.tv_text, item)
            .getView<AppCompatTextView>(R.id.tv_text)
            .let { tv ->
                tv.typeface = if (holder.layoutPosition == 0) {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                } else {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
    }
}
