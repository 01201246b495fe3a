/*
 * Loads the gold medal massagist list for the activity's current page and fills its adapter.
 * getGoldMedalMassagistData builds the query from the cached location and view.page, encrypts it,
 * and subscribes in one of four ways chosen by requestType. Each non-null success goes to
 * composeGoldMedalMassagistData, which shows the empty view, replaces the list or appends to it,
 * and decides when load-more ends. The page is owned by the view: it is read when the request is
 * built and read again when the result is composed.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.activity.GoldMedalMassagistActivity
import com.bradano.thirtymin.ui.home.bean.GoldMedalMassagistBean
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import kotlin.collections.mutableMapOf

class GoldMedalMassagistPresenter: BasePresenter<GoldMedalMassagistActivity>() {

    fun getGoldMedalMassagistData(requestType: Int) {
        val location = KVCacheUtils.locationData
        // formatNullString yields a non-null String, which the String map requires, even when no
        // location is cached.
        val lat = location?.latitude.formatNullString()
        val lng = location?.longitude.formatNullString()
        val cityId = location?.cityId.formatNullString()
        val map = mutableMapOf<String, String>()
        map["lat"] = lat
        map["lng"] = lng
        map["city_id"] = cityId
        map["page"] = view.page.toString()
        // Ten items per page; the server's page_count is later compared with view.page to detect
        // the last page.
        map["page_size"] = "10"
        val observable = model.getGoldMedalMassagistData(map.encrypt(), view)
        // the request type selects how the result is subscribed and shown
        when(requestType) {
            1000 -> {
                observable.subscribeDefault(activity, onSuccess = {
                    if (it != null) {
                        composeGoldMedalMassagistData(it)
                    }
                })
            }
            2000 -> {
                observable.subscribeComplexLayout(
                    activity,
                    view.swipeRefreshLayout,
                    view.multipleStatusLayout,
                    onSuccess = {
                        if (it != null) {
                            composeGoldMedalMassagistData(it)
                        }
                    }
                )
            }
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(
                    activity,
                    view.swipeRefreshLayout,
                    onSuccess = {
                        if (it != null) {
                            composeGoldMedalMassagistData(it)
                        }
                    }
                )
            }
            4000 -> {
                // The failure handler shows the message and calls view.setPageSubtract, the only
                // place this presenter asks the view to change its page.
                observable.subscribeLoadMore(activity, view.massagistAdapter, {
                    if (it != null) {
                        composeGoldMedalMassagistData(it)
                    }
                },{ code, msg ->
                    msg.showToast()
                    view.setPageSubtract()
                })
            }
            else -> {}
        }
    }

    private fun composeGoldMedalMassagistData(goldMedalMassagistBean: GoldMedalMassagistBean) {
        val dataList = goldMedalMassagistBean.lists
        val massagistAdapter = view.massagistAdapter
        val page = view.page
        // With no pager the result counts as a single page, so a non-empty page 1 ends load-more
        // straight away.
        val pageCount = if (goldMedalMassagistBean.pager != null) goldMedalMassagistBean.pager.page_count.toInt() else 1
        // An empty result on page 1 shows the image empty view; an empty result on a later page
        // only stops load-more and keeps the rows already shown.
        if (dataList == null || dataList.isEmpty()) {
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, massagistAdapter, textId = R.string.no_gold_medal_massagist)
            } else {
                massagistAdapter.loadMoreModule.loadMoreEnd(false)
            }
        } else {
            if (page == 1) {
                massagistAdapter.setList(dataList)
                // Example: with page_count 3, page 1 replaces the list, page 2 appends, and page 3
                // appends and ends load-more. Page 1 passes true to loadMoreEnd so the end footer
                // is hidden, while later pages pass false.
                if (page == pageCount) {
                    massagistAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                massagistAdapter.addData(dataList)
                if (page == pageCount) {
                    massagistAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
    }

}
