package com.bradano.common.weiget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R

/**
 * A divider of the given size and colour after each item of a linear list (to the right in a
 * horizontal one), after the last item too unless showLastItemDecoration is false.
 */
class NormalLinearDecoration(
    @DimenRes dividerDimenRes: Int = R.dimen.dp_1,
    @ColorRes colorRes: Int = R.color.gray_EEEEEE,
    private val showLastItemDecoration: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val size = if (dividerDimenRes == 0) 0 else dimenResToInt(dividerDimenRes)
    private val paint = Paint().apply { color = if (colorRes == 0) 0 else resIdToColorId(colorRes) }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        showLastItemDecoration || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    private fun isHorizontal(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        if (isHorizontal(parent)) outRect.right = size else outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val v = parent.getChildAt(i)
            if (!hasDivider(v, parent)) continue
            if (isHorizontal(parent)) c.drawRect(v.right.toFloat(), v.top.toFloat(), (v.right + size).toFloat(), v.bottom.toFloat(), paint)
            else c.drawRect(v.left.toFloat(), v.bottom.toFloat(), v.right.toFloat(), (v.bottom + size).toFloat(), paint)
        }
    }
}
