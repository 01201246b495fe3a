/*
 * Exposes the refresh widget, status layout and ComplaintManageAdapter of a paged complaint list,
 * plus the page number, setPageSubtract and a type string.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.ComplaintManageAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ComplaintManageView {

    /**
     * Mixes val properties with get functions; a val such as swipeRefreshLayout still compiles to
     * getSwipeRefreshLayout(), so Java callers see one style.
     */
    val swipeRefreshLayout: SwipeRefreshLayout

    val multipleStatusLayout: MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    val complaintManageAdapter: ComplaintManageAdapter

    fun getType(): String
}
