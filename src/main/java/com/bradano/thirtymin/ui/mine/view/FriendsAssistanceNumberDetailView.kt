/*
 * Exposes the refresh widget, status layout and FriendsAssistanceNumberDetailAdapter of a paged
 * list, along with the page number and setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.FriendsAssistanceNumberDetailAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FriendsAssistanceNumberDetailView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    /**
     * The only member typed to this list's own adapter; the other four match the income-detail
     * view.
     */
    fun getNumberListAdapter(): FriendsAssistanceNumberDetailAdapter
}
