/*
 * Declares what a dynamic-list screen exposes: its refresh and status layouts, its list adapter,
 * and a page counter read by getPage and changed by setPageSubtract.
 */
package com.bradano.thirtymin.ui.dynamic.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.dynamic.adapter.DynamicStateAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface DynamicStateView {

    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getDynamicStateAdapter(): DynamicStateAdapter

    fun getPage(): Int

    fun setPageSubtract()
}
