/*
 * Exposes the refresh widget, status layout and AttentionListAdapter of a paged list, plus the
 * page number, setPageSubtract and a type string.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.AttentionListAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MyAttentionView {

    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    /**
     * A free-form String, so the compiler does not limit which types a caller may get back.
     */
    fun getType(): String

    fun getAttentionListAdapter(): AttentionListAdapter
}
