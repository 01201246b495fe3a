package com.bradano.common.weiget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R

/**
 * Divider after each item of a LinearLayoutManager list, [dividerDimenRes] thick in [colorRes]
 * (0 = none), after the last item too when [isShowLastLine].
 */
open class NormalLinearDecoration(
    @DimenRes private val dividerDimenRes: Int = R.dimen.dp_1,
    @ColorRes private val colorRes: Int = R.color.gray_EEEEEE,
    private val isShowLastLine: Boolean = true
) : RecyclerView.ItemDecoration() {

    private fun size(view: View) = if (dividerDimenRes == 0) 0 else view.resources.getDimensionPixelSize(dividerDimenRes)

    private fun horizontal(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.HORIZONTAL

    private fun hasLine(view: View, parent: RecyclerView) =
        isShowLastLine || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val size = if (hasLine(view, parent)) size(view) else 0
        if (horizontal(parent)) outRect.set(0, 0, size, 0) else outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (colorRes == 0) return
        val paint = Paint().apply { color = parent.context.getColor(colorRes) }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent)) continue
            val size = size(child).toFloat()
            if (horizontal(parent)) c.drawRect(child.right.toFloat(), child.top.toFloat(), child.right + size, child.bottom.toFloat(), paint)
            else c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + size, paint)
        }
    }
}
