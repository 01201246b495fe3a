package com.bradano.common.weiget.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Even spacing of the given size around the items of a grid (the colour is not drawn). */
class NormalGridDecoration(@DimenRes private val spaceDimenRes: Int, @ColorRes colorRes: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = parent.resources.getDimensionPixelSize(spaceDimenRes) / 2
        outRect.set(half, half, half, half)
    }
}
