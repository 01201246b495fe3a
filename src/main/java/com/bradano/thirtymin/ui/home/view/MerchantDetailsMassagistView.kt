/*
 * Merchant massagist list contract: refresh layout, adapter, status layout, merchant id and
 * current page, with setPageSubtract as the only page-changing call.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsMassagistAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantDetailsMassagistView {

    val swipeRefreshLayout: SwipeRefreshLayout
    val massagistAdapter: MerchantDetailsMassagistAdapter

    fun setPageSubtract()

    val merchantId:String

    val page:Int

    val multipleStatusLayout:MultipleStatusLayout
}
