/*
 * Exposes the refresh widget, status layout and FriendsAssistanceIncomeDetailAdapter of a paged
 * income list, along with the page number and setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.FriendsAssistanceIncomeDetailAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FriendsAssistanceIncomeDetailsView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    /**
     * The page number is a plain Int; nothing in the interface bounds it or ties it to
     * setPageSubtract.
     */
    fun getPage():Int

    fun getIncomeListAdapter(): FriendsAssistanceIncomeDetailAdapter
}
