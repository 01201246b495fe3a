package com.bradano.common.weiget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R

/** A divider of the given height and colour below each item of a vertical list (the last one optional). */
class NormalLinearDecoration(
    @DimenRes private val dividerDimenRes: Int = R.dimen.dp_1,
    @ColorRes private val colorRes: Int = R.color.gray_EEEEEE,
    private val isShowLastLine: Boolean = true
) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    private fun height(parent: RecyclerView) =
        if (dividerDimenRes == 0) 0 else parent.resources.getDimensionPixelSize(dividerDimenRes)

    private fun drawn(view: View, parent: RecyclerView) =
        isShowLastLine || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (drawn(view, parent)) outRect.bottom = height(parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (colorRes == 0) return
        paint.color = colorRes.resIdToColorId()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (drawn(child, parent)) c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height(parent)).toFloat(), paint)
        }
    }
}
