/*
 * Contract for a paged order list: exposes refresh layout and adapter, current page, type filter,
 * and a call that steps the page back.
 */
package com.bradano.thirtymin.ui.order.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradano.thirtymin.ui.order.adapter.OrderAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface OrderView {

    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getSwipeRefreshLayout(): SwipeRefreshLayout
    fun getOrderAdapter(): OrderAdapter
    fun getPage(): Int
    fun getType(): String

    fun setPageSubtract()

}
