/*
 * Exposes the refresh widget, status layout and RefundManageAdapter of a paged refund list, plus
 * the page number, setPageSubtract and a type string.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.RefundManageAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface RefundManageView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getRefundManageAdapter(): RefundManageAdapter

    fun setPageSubtract()

    fun getPage(): Int

    /**
     * A free-form String; valid values are not fixed by the interface.
     */
    fun getType():String

    fun getSwipeRefreshLayout(): SwipeRefreshLayout
}
