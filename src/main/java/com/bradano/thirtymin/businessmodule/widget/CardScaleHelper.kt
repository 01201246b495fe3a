package com.bradano.thirtymin.businessmodule.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Turns a horizontal RecyclerView into a row of cards that snaps one card at a time: the card in
 * the middle is full size, its neighbours shrink as they move away, and the position of the card
 * that settles in the middle is kept.
 */
class CardScaleHelper {
    private var currentItemPos = 0
    private val snapHelper = PagerSnapHelper()

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                val manager = rv.layoutManager as LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapHelper.findSnapView(manager)?.let { currentItemPos = manager.getPosition(it) }
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val middle = rv.width / 2f
                for (i in 0 until rv.childCount) {
                    val card = rv.getChildAt(i)
                    val away = min(1f, abs(card.left + card.width / 2f - middle) / rv.width.coerceAtLeast(1))
                    card.scaleY = 1f - 0.15f * away
                }
            }
        })
        recyclerView.scrollToPosition(currentItemPos)
    }

    fun getCurrentItemPos(): Int = currentItemPos

    fun setCurrentItemPos(currentItemPos: Int) {
        this.currentItemPos = currentItemPos
    }
}
