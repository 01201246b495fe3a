/*
 * Drives the search screen: the hot massagist list and a paged keyword search. Both requests read
 * latitude, longitude and city id from the cached location. search switches the screen from the
 * history view to the result layout. It then sends the user id, keywords and page, and subscribes
 * as a first load (2000) or as load-more (4000). composeSearchData tags each item's item_types
 * before it reaches the adapter. It then applies the same page rules as the merchant shop list,
 * using view.page as the current page.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.SearchActivity
import com.bradano.thirtymin.ui.home.bean.SearchBean
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class SearchPresenter : BasePresenter<SearchActivity>() {

    /**
     * Success passes t?.lists and failure passes null, so setHotMassagistList receives null both
     * for a missing body and for an error.
     */
    fun getHotMassagistData() {
        val locationData = KVCacheUtils.locationData
        val latitude = formatNullString(locationData?.latitude)
        val longitude = formatNullString(locationData?.longitude)
        val cityId = formatNullString(locationData?.cityId)
        val params = mutableMapOf(
            "lat" to latitude,
            "lng" to longitude,
            "city_id" to cityId
        )
        model.getHotMassagistData(encrypt(params), view).subscribeDefault(
            activity,
            { t -> view.setHotMassagistList(t?.lists) },
            { _, _ -> view.setHotMassagistList(null) }
        )
    }

    /**
     * The result layout is made visible and the history view hidden before the request is sent, so
     * the results area stays shown even if the request fails.
     */
    fun search(requestType: Int) {
        with (view) {
            searchResultMultipleStatusLayout.visible()
            historyMassagistView.gone()
        }
        val locationData = KVCacheUtils.locationData
        val latitude = formatNullString(locationData?.latitude)
        val longitude = formatNullString(locationData?.longitude)
        val cityId = formatNullString(locationData?.cityId)
        val params = mutableMapOf(
            "user_id" to AppApplication.userId,
            "lat" to latitude,
            "lng" to longitude,
            "city_id" to cityId,
            "keywords" to view.searchText,
            "page" to view.page.toString(),
            "page_size" to "10"
        )
        val adapter = view.searchResultAdapter
        model.search(encrypt(params), view).let { observable ->
            when (requestType) {
                2000 -> {
                    observable.subscribeMultipleStatusLayoutIntactly(activity, view.searchResultMultipleStatusLayout, onSuccess = { t ->
                        t?.let {
                            composeSearchData(it)
                        }
                        if (t == null) {
                            adapter.setList(null)
                            RecyclerViewAdapterUtils.addTextEmptyView(context, adapter, R.string.no_search_result)
                        }
                    })
                }
                4000 -> {
                    // On a load-more error the message is shown and setPageSubtract is called on
                    // the view, so the page counter does not stay on the failed page.
                    observable.subscribeLoadMore(activity, adapter, { t ->  t?.let { composeSearchData(it) } }, { _, msg ->
                        msg.showToast()
                        view.setPageSubtract()
                    })
                }
                else -> {}
            }
        }
    }

    private fun composeSearchData(data: SearchBean) {
        val resultList = data.lists
        // An item_type of "massage" sets item_types to 1, and any other value, null included, sets
        // it to 2; this runs before setList or addData, so the adapter only ever sees tagged
        // items.
        resultList?.let {
            it.forEach { bean ->
                if ("massage" == formatNullString(bean.item_type)) {
                    bean.item_types = 1
                } else {
                    bean.item_types = 2
                }
            }
        }
        val currentPage = view.page
        val adapter = view.searchResultAdapter
        // With no pager the result counts as one page; a pager whose page_count is "2" gives 2.
        val pageCount = when (data.pager != null) {
            true -> data.pager!!.page_count.toInt()
            else -> 1
        }
        when {
            // An empty first page clears the adapter and shows the text empty view; an empty later
            // page only ends load-more.
            resultList.isNullOrEmpty() -> {
                if (currentPage == 1) {
                    adapter.setList(null)
                    RecyclerViewAdapterUtils.addTextEmptyView(context, adapter, R.string.no_search_result)
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
            else -> {
                when (currentPage == 1) {
                    true -> {
                        adapter.setList(resultList)
                        // If page 1 is also the last page, load-more ends with true, which hides
                        // the footer.
                        if (currentPage == pageCount) {
                            adapter.loadMoreModule.loadMoreEnd(true)
                        }
                    }
                    else -> {
                        adapter.addData(resultList)
                        // A later page that reaches the count, for example page 2 of 2, is
                        // appended and then ends load-more with the footer left visible.
                        if (currentPage == pageCount) {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }
        }
    }

}
