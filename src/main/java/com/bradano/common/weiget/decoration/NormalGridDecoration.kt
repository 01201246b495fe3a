package com.bradano.common.weiget.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Grid spacing: a gap of [spaceDimenRes] between columns and rows (the colour shows through the list's background). */
class NormalGridDecoration(@DimenRes private val spaceDimenRes: Int, @ColorRes private val colorRes: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = parent.resources.getDimensionPixelSize(spaceDimenRes)
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spans
        outRect.set(column * space / spans, if (position >= spans) space else 0, space - (column + 1) * space / spans, 0)
    }
}
