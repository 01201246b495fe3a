/*
 * Reserves a strip of the divider height below each item and fills it with the paint colour in
 * onDraw, beneath the children. hasLine decides, per item and for both offsets and drawing,
 * whether that strip exists.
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
import com.bradano.thirtymin.R

/**
 * A divider of the given height and colour under each item of a vertical list (0 = none); the last
 * item gets one only when isShowLastLine.
 */
class NormalLinearDecoration(
    @DimenRes dividerDimenRes: Int = R.dimen.dp_1,
    @ColorRes colorRes: Int = R.color.gray_EEEEEE,
    private val isShowLastLine: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /**
     * A resource id of 0 gives a zero-height strip, and on the next line a transparent colour (0),
     * without looking up any resource.
     */
    private val height = if (dividerDimenRes == 0) 0 else dimenResToInt(dividerDimenRes)
    private val paint = Paint().apply { color = if (colorRes == 0) 0 else resIdToColorId(colorRes) }

    private fun hasLine(view: View, parent: RecyclerView): Boolean =
        isShowLastLine || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasLine(view, parent)) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasLine(child, parent)) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + height).toFloat(), paint)
            }
        }
    }
}
