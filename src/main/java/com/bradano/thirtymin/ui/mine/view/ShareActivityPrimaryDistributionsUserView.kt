/*
 * Exposes the refresh widget, status layout and ShareActivityPrimaryDistributionsUserAdapter of a
 * paged user list, along with the page number and setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.ShareActivityPrimaryDistributionsUserAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ShareActivityPrimaryDistributionsUserView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    /**
     * The only member that differs from the secondary-distribution view apart from
     * getRelationUserId there.
     */
    fun getShareActivityPrimaryDistributionsUserAdapter(): ShareActivityPrimaryDistributionsUserAdapter
}
