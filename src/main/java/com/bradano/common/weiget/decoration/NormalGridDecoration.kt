package com.bradano.common.weiget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.resIdToColorId

/**
 * Gaps of the given size and colour between the cells of a grid (none on the outer edges).
 */
class NormalGridDecoration(@DimenRes dividerDimenRes: Int, @ColorRes colorRes: Int) : RecyclerView.ItemDecoration() {

    private val size = dimenResToInt(dividerDimenRes)
    private val paint = Paint().apply { color = resIdToColorId(colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spans
        // Each cell gives up the same width, so the columns stay equal.
        outRect.left = column * size / spans
        outRect.right = size - (column + 1) * size / spans
        if (position >= spans) outRect.top = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        c.drawRect(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), paint)
    }
}
