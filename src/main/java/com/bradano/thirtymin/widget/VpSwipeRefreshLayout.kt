/*
 * Decides for each gesture whether the refresh layout may take the touch. A drag that first moves
 * sideways more than it moves vertically, and further than the touch slop, goes to the children
 * until the finger lifts. Any other gesture goes through SwipeRefreshLayout's own interception.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A pull-to-refresh layout that leaves horizontal drags to a ViewPager or banner inside it.
 */
class VpSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * The distance in pixels a finger must move before the move counts as a drag, scaled to the
     * screen's density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a gesture is judged sideways, every later move passes down without asking
                // the parent class, so a refresh cannot start partway through it.
                if (horizontalDrag) return false
                val dx = abs(ev.x - startX)
                // With a slop of 8, a move of dx 30 and dy 10 is judged sideways, while dx 30 and
                // dy 40 falls through to the parent class.
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    horizontalDrag = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> horizontalDrag = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
