package com.bradano.thirtymin.ui.order.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradano.thirtymin.ui.order.adapter.OrderAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * Paged order list contract; page and type are read-only here.
 */
interface OrderView {

    val multipleStatusLayout: MultipleStatusLayout

    val swipeRefreshLayout: SwipeRefreshLayout

    val orderAdapter: OrderAdapter

    fun getPage(): Int
    fun getType(): String

    /**
     * The only way for callers to move the page counter back.
     */
    fun setPageSubtract()

}
