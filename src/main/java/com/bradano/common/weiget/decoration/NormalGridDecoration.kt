/*
 * Gives every item the same gap on all four sides, so neighbours end up two gaps apart. onDraw
 * paints a gap-wide border around each child in the paint colour.
 */
package com.bradano.common.weiget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.resIdToColorId

/**
 * A gap of the given size and colour on every side of each item of a grid.
 */
class NormalGridDecoration(@DimenRes dividerDimenRes: Int, @ColorRes colorRes: Int) : RecyclerView.ItemDecoration() {

    private val gap = dimenResToInt(dividerDimenRes)
    private val paint = Paint().apply { color = resIdToColorId(colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }

    /**
     * onDraw runs before the children are drawn, so each rectangle shows only in the gap around
     * its child. With a 4 px gap, two neighbours sit 8 px apart over the colour.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            c.drawRect((v.left - gap).toFloat(), (v.top - gap).toFloat(), (v.right + gap).toFloat(), (v.bottom + gap).toFloat(), paint)
        }
    }
}
