/*
 * Loads a paged list of technicians and the preferred merchant list for the cached city, and
 * pushes the results into the fragment. getMassagistData reads the cached location and the
 * fragment's current filters and page, encrypts them into a request, and subscribes using the
 * handler chosen by the request type. Each handler passes a non-null result to
 * composeMassagistData. That method replaces or appends adapter rows, stops load-more on the last
 * page, or shows an empty view.
 */
package com.bradano.thirtymin.ui.massagist.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.massagist.bean.MassagistBean
import com.bradano.thirtymin.ui.massagist.fragment.MassagistFragment
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class MassagistPresenter : BasePresenter<MassagistFragment>() {

    fun getMassagistData(requestType: Int) {
        val locationData = KVCacheUtils.locationData
        val lat = formatNullString(locationData?.latitude)
        val lng = formatNullString(locationData?.longitude)
        val city_id = formatNullString(locationData?.cityId)

        // The map is rebuilt from the fragment's fields on every call. Callers must set the
        // filters and view.page before calling, and each page asks for 10 rows.
        val map = mutableMapOf<String, String>()
        map.run {
            put("lat", lat)
            put("lng", lng)
            put("city_id", city_id)
            put("order_type", view.sortType)
            put("supplier_id", view.merchantId)
            put("sex", view.massagistSex)
            put("massage_type", view.massagistType)
            put("traffic_type", view.daytimeFareType)
            put("min_price", view.minPrice)
            put("max_price", view.maxPrice)
            put("gold_type", if (view.openGoldMedalStatus) "3" else "0")
            put("page", view.page.toString())
            put("page_size", "10")
        }
        // The request is created before the branch. The request type only decides how it is
        // subscribed and which widgets show loading or errors.
        val massagistData =
            model.getMassagistData(encrypt(map), view)
        // 1000: default, 2000: complex layout, 3000: pull-to-refresh, 4000: load more
        when (requestType) {
            // A requestType outside these four values matches no branch, so no subscribe call is
            // made for it.
            1000 -> {
                // In every branch a null result is skipped, which leaves the adapter's current
                // rows untouched.
                massagistData.subscribeDefault(activity, {
                    if (it != null) {
                        composeMassagistData(it)
                    }
                })
            }

            2000 -> {
                massagistData.subscribeComplexLayout(
                    activity,
                    view.swipeRefreshLayout,
                    view.multipleStatusLayout,
                    onSuccess = {
                        if (it != null) {
                            composeMassagistData(it)
                        }
                    })
            }

            3000 -> {
                massagistData.subscribeSwipeRefreshLayoutRefresh(
                    activity, view.swipeRefreshLayout, onSuccess = {
                        if (it != null) {
                            composeMassagistData(it)
                        }
                    })
            }

            4000 -> {
                massagistData.subscribeLoadMore(activity, view.massagistAdapter, {
                    if (it != null) {
                        composeMassagistData(it)
                    }
                }, { _, message ->
                    message.showToast()
                    view.setPageSubtract()
                })
            }
        }
    }

    private fun composeMassagistData(massagistBean: MassagistBean) {
        val lists = massagistBean.lists
        val adapter = view.massagistAdapter
        val page = view.page
        // A missing pager or page_count makes totalPage 1. For example, page_count "3" with page 1
        // loads rows without ending, and page 3 appends and then ends load-more.
        val totalPage = massagistBean.pager?.page_count?.toInt() ?: 1

        if (!lists.isNullOrEmpty()) {
            // Page 1 replaces all rows, while later pages append to the existing ones.
            if (page == 1) {
                adapter.setList(lists)
                if (page == totalPage) {
                    // The first page passes true here, while later pages call loadMoreEnd with its
                    // default argument.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.addData(lists)
                if (page == totalPage) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        } else {
            if (page == 1) {
                // An empty first page shows an image empty view. Its text depends on whether the
                // gold medal filter is on.
                RecyclerViewAdapterUtils.addImageEmptyView(
                    context,
                    adapter,
                    textId = if (view.openGoldMedalStatus) R.string.no_gold_medal_massagist else R.string.no_massagist
                )
            } else {
                // An empty later page only ends load-more and keeps the rows already shown.
                adapter.loadMoreModule.loadMoreEnd()
            }
        }

    }

    fun getPreferredMerchantData() {
        val map = mutableMapOf("city_id" to formatNullString(KVCacheUtils.locationData?.cityId))
        model.getPreferredMerchantData(encrypt(map), view).subscribeDefault(activity, {
            // The result is handed to the view as received, without a null check.
            view.setPreferredMerchantList(it)
        })
    }
}
