/*
 * Exposes the refresh widget, status layout and ShareActivitySecondaryDistributionsUserAdapter of
 * a paged user list, the page number, setPageSubtract and a relation user id.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.ShareActivitySecondaryDistributionsUserAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ShareActivitySecondaryDistributionsUserView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    /**
     * A non-null String, so the implementer must always supply some id when asked.
     */
    fun getRelationUserId():String

    fun getShareActivitySecondaryDistributionsUserAdapter():ShareActivitySecondaryDistributionsUserAdapter
}
