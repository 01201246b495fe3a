package com.bradano.common.weiget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R

/**
 * Vertical list divider: a gap of [dividerDimenRes] (0 = none) below each item, painted [colorRes]
 * (0 = not painted); the last item gets one only if [isShowLast].
 */
class NormalLinearDecoration(
    @DimenRes private val dividerDimenRes: Int = R.dimen.dp_1,
    @ColorRes private val colorRes: Int = R.color.gray_EEEEEE,
    private val isShowLast: Boolean = true
) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    private fun size(parent: RecyclerView, view: View): Int {
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        return if (dividerDimenRes == 0 || (last && !isShowLast)) 0
        else parent.resources.getDimensionPixelSize(dividerDimenRes)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, size(parent, view))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (colorRes == 0) return
        paint.color = ContextCompat.getColor(parent.context, colorRes)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val size = size(parent, child)
            if (size > 0) c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }
}
