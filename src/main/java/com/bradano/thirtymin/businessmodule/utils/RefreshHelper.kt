/*
 * Applies the common list setup: a vertical LinearLayoutManager, an optional gray divider, and the
 * main color on a SwipeRefreshLayout spinner. The shorter init overloads all forward to the
 * four-argument one, passing null for the refresh layout or false and 0 for the divider.
 * addItemDecoration stacks decorations, so calling init again with a divider on the same list adds
 * another one.
 */
package com.bradano.thirtymin.businessmodule.utils

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R

object RefreshHelper {

    fun init(recyclerView: RecyclerView?) {
        init(recyclerView, null)
    }

    /**
     * For a list that has a divider but no refresh layout.
     */
    fun init(recyclerView: RecyclerView?, isAddItemDecoration: Boolean, itemDecorationType: Int) {
        init(recyclerView, null, isAddItemDecoration, itemDecorationType)
    }

    fun init(recyclerView: RecyclerView?, refreshLayout: SwipeRefreshLayout?) {
        init(recyclerView, refreshLayout, false, 0)
    }

    fun init(recyclerView: RecyclerView?, refreshLayout: SwipeRefreshLayout?, isAddItemDecoration: Boolean, itemDecorationType: Int) {
        // A null list means nothing is set up, not even the refresh layout's colors.
        if (null == recyclerView)
            return
        val context = recyclerView.context

        recyclerView.layoutManager = LinearLayoutManager(context)

        if (isAddItemDecoration) {
            // Type 10 picks the dp_8 spacing; any other value, including the 0 passed by the
            // shorter overloads, picks dp_1.
            val itemDecoration =
                if (itemDecorationType == 10){
                    NormalLLRVDecoration(recyclerView.context,
                        recyclerView.context.resources.getDimensionPixelSize(R.dimen.dp_8), R.color.Bg_gray)
                }else {
                    NormalLLRVDecoration(recyclerView.context,
                        recyclerView.context.resources.getDimensionPixelSize(R.dimen.dp_1), R.color.Bg_gray)
                }
            recyclerView.addItemDecoration(itemDecoration)
        }

        // The safe call skips coloring when no refresh layout was given.
        refreshLayout?.setColorSchemeColors(ContextCompat.getColor(recyclerView.context, R.color.main_color))
    }

}
