/*
 * Shop list contract: pull-to-refresh as a property; the status layout, the adapter and the page
 * through getters; and setPageSubtract to change the page.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MerchantShopAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantShopView {
    fun setPageSubtract()
    val swipeRefreshLayout: SwipeRefreshLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getMerchantShopAdapter(): MerchantShopAdapter

    fun getPage(): Int
}
