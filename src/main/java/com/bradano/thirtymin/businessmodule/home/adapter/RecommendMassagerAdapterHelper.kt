package com.bradano.thirtymin.businessmodule.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Sizes the recommended massagists' cards: each card is the list's width less a margin on both
 * sides, and the first and last cards get a wider outer margin so that they too can stand in the
 * middle.
 */
class RecommendMassagerAdapterHelper {
    private val pagePadding = 15
    private val showLeftCardWidth = 15

    fun onCreateViewHolder(parent: ViewGroup, itemView: View) {
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.width = parent.width - dp(itemView, 2 * (pagePadding + showLeftCardWidth))
        itemView.layoutParams = params
    }

    fun onBindViewHolder(itemView: View, position: Int, itemCount: Int) {
        val padding = dp(itemView, pagePadding)
        itemView.setPadding(padding, 0, padding, 0)
        val outer = if (position == 0 || position == itemCount - 1) dp(itemView, pagePadding + showLeftCardWidth) else 0
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        params.setMargins(if (position == 0) outer else 0, 0, if (position == itemCount - 1) outer else 0, 0)
        itemView.layoutParams = params
    }

    private fun dp(view: View, value: Int) = (value * view.resources.displayMetrics.density).toInt()
}
