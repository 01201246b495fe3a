/*
 * Exposes the refresh widget, status layout and CommentManageAdapter of a paged comment list,
 * together with the current page number and setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.CommentManageAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface CommentManageView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getCommentManageAdapter():CommentManageAdapter

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    /**
     * A val here while sibling views declare getPage(); Kotlin compiles both to the same getPage()
     * JVM getter, so callers read them alike.
     */
    val page: Int
}
