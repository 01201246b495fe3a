/*
 * Loads the paged merchant shop list for MerchantShopActivity. getMerchantShopData sends the
 * cached city id, the view's current page and a fixed page size of 10. The request type then picks
 * a first-load, pull-refresh or load-more subscription. composeMerchantShopData reads
 * view.getPage() again when the data arrives to choose between replacing and appending, so the
 * activity must set the page before it requests. When a load-more request fails, the page is
 * handed back through setPageSubtract.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.activity.MerchantShopActivity
import com.bradano.thirtymin.ui.home.bean.MerchantShopBean
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class MerchantShopPresenter : BasePresenter<MerchantShopActivity>() {

    /**
     * 2000 is the first load with the status layout, 3000 is pull-to-refresh, and 4000 is
     * load-more; any other value subscribes nothing.
     */
    fun getMerchantShopData(requestType: Int) {
        val locationData = KVCacheUtils.locationData
        val params = mutableMapOf(
            "city_id" to formatNullString(locationData?.cityId),
            "page" to view.getPage().toString(),
            "page_size" to "10"
        )
        model.getMerchantShopData(encrypt(params), view).also { observable ->
            when (requestType) {
                2000 -> {
                    observable.subscribeComplexLayout(activity, view.swipeRefreshLayout, view.getMultipleStatusLayout(), onSuccess = { t -> t?.let { composeMerchantShopData(it) } })
                }
                3000 -> {
                    observable.subscribeSwipeRefreshLayoutRefresh(activity, view.swipeRefreshLayout, onSuccess = { t -> t?.let { composeMerchantShopData(it) } })
                }
                4000 -> {
                    // The error callback shows the message and calls setPageSubtract on the view,
                    // so the page counter does not stay on a page that never loaded.
                    observable.subscribeLoadMore(activity, view.getMerchantShopAdapter(), { t -> t?.let { composeMerchantShopData(it) } }, { _, msg ->
                        msg.showToast()
                        view.setPageSubtract()
                    })
                }
            }
        }
    }

    
    private fun composeMerchantShopData(data: MerchantShopBean) {
        val currentPage = view.getPage()
        val adapter = view.getMerchantShopAdapter()
        val resultList = data.lists
        // With no pager the result counts as one page, so page 1 is also the last page; a pager
        // whose page_count is "3" gives 3.
        val pageCount = when (data.pager != null) {
            true -> data.pager!!.page_count.toInt()
            else -> 1
        }
        when {
            // An empty first page clears the list before adding the empty view; an empty later
            // page only ends load-more and keeps the rows already shown.
            resultList.isNullOrEmpty() -> {
                if (currentPage == 1) {
                    adapter.setList(null)
                    RecyclerViewAdapterUtils.addImageEmptyView(context, adapter, textId = R.string.no_merchant_shop)
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            else -> {
                when (currentPage == 1) {
                    true -> {
                        adapter.setList(resultList)
                        // A single-page result ends load-more with true, which in this adapter
                        // library hides the end footer rather than showing it.
                        if (currentPage == pageCount) {
                            adapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                    else -> {
                        adapter.addData(resultList)
                        // A later page that reaches the count, for example page 3 of 3, is
                        // appended first and then ends load-more with the footer shown.
                        if (currentPage == pageCount) {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }
        }
    }

}
