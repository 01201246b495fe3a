/*
 * Merchant service list contract that exposes a refresh layout, an adapter, a status layout and a
 * merchant id; unlike its sibling merchant lists it has no page counter.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsServiceAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantDetailsServiceView {

    val swipeRefreshLayout: SwipeRefreshLayout
    val serviceAdapter: MerchantDetailsServiceAdapter

    val merchantId:String

    val multipleStatusLayout:MultipleStatusLayout
}
