package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.ComplaintManageAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ComplaintManageView {

    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setPageSubtract()

    fun getPage(): Int

    fun getComplaintManageAdapter(): ComplaintManageAdapter

    /**
     * The type is read as a string from the implementer, together with the page number.
     */
    fun getType(): String
}
