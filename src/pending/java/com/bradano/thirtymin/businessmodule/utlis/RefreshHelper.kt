/*
 * Gives a RecyclerView a vertical LinearLayoutManager, optionally adds a gray spacing decoration,
 * and tints a SwipeRefreshLayout's spinner with the main color. Every overload fills in null,
 * false or 0 and ends in the four-argument init, which does all the work.
 */
package com.bradano.thirtymin.businessmodule.utlis

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R

/**
 *
 * Description: RecyclerView配置的辅助类
 */

object RefreshHelper {
    /**
     * 默认配置LinearLayoutManager
     */
    fun init(recyclerView: RecyclerView?) {
        init(recyclerView, null)
    }

    fun init(
        recyclerView: RecyclerView?,
        isAddItemDecoration: Boolean,
        itemDecorationType: Int
    ) {
        init(recyclerView, null, isAddItemDecoration, itemDecorationType)
    }


    fun init(
        recyclerView: RecyclerView?,
        refreshLayout: SwipeRefreshLayout?
    ) {
        init(
            recyclerView,
            refreshLayout,
            false,
            0
        )
    }

    /**
     * 配置RecyclerView，默认LinearLayoutManager
     */
    fun init(
        recyclerView: RecyclerView?,
        refreshLayout: SwipeRefreshLayout?,
        isAddItemDecoration: Boolean,
        itemDecorationType: Int
    ) {
        // With a null RecyclerView the whole block is skipped, so the refresh layout is not tinted
        // either.
        recyclerView?.apply {
            val context = context
            recyclerView.layoutManager = LinearLayoutManager(context)
            if (isAddItemDecoration) {
                // Type 10 gives the dp_8 gap; any other value, including the 0 that the overloads
                // pass, gives the dp_1 gap.
                val normalLLRVDecoration = if (itemDecorationType == 10) {
                    NormalLLRVDecoration(context, context.resources.getDimensionPixelSize(R.dimen.dp_8), R.color.Bg_gray)
                } else NormalLLRVDecoration(
                    context,
                    context.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
                // Each call adds another decoration, so initializing the same list twice stacks
                // the gaps.
                recyclerView.addItemDecoration(normalLLRVDecoration)
            }
            refreshLayout?.setColorSchemeColors(ContextCompat.getColor(context, R.color.main_color))
        }
    }
}
