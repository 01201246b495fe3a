package com.bradano.common.weiget.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Gap of [spaceDimenRes] between the cells of a GridLayoutManager list ([colorRes] shows through the parent). */
open class NormalGridDecoration(@DimenRes private val spaceDimenRes: Int, @ColorRes colorRes: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val space = view.resources.getDimensionPixelSize(spaceDimenRes)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spans
        outRect.set(column * space / spans, if (position >= spans) space else 0, space - (column + 1) * space / spans, 0)
    }
}
