/*
 * Exposes the refresh widget, status layout and CouponAdapter of a paged coupon list, plus the
 * page number, setPageSubtract and a type string.
 */
package com.bradano.thirtymin.ui.mine.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.mine.adapter.CouponAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface CouponView {
    val swipeRefreshLayout: SwipeRefreshLayout

    val multipleStatusLayout: MultipleStatusLayout

    fun setPageSubtract()

    val couponAdapter: CouponAdapter

    fun getPage():Int

    /**
     * The type is a plain String, so which values are allowed is not checked by the compiler.
     */
    fun getType():String
}
