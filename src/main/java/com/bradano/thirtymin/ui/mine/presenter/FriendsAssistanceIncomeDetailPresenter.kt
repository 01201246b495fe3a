/*
 * Loads one page of 20 friend-assistance income records for the current user and feeds it into the
 * activity's list adapter. getFriendsAssistanceIncomeData builds the request from the view's
 * current page, encrypts it, and picks a subscriber by requestType: 2000 goes with the swipe and
 * multiple-status layouts, 3000 with pull-to-refresh, and 4000 with the adapter's load-more. Each
 * success path ends in composeFriendsAssistanceIncomeData, which replaces or appends rows
 * depending on whether the page is 1, and closes paging once the page equals the server's page
 * count. The view owns the page counter, so it must be set before each call.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.FriendsAssistanceIncomeDetailActivity
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceIncomeDetailsBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

/**
 * 好友助力总收益明细
 */
class FriendsAssistanceIncomeDetailPresenter : BasePresenter<FriendsAssistanceIncomeDetailActivity>() {
    fun getFriendsAssistanceIncomeData(requestType: Int) {
        val params = mutableMapOf(
            "user_id" to AppApplication.userId,
            "page" to view.getPage().toString(),
            "page_size" to "20"
        )
        val requestBody = params.encrypt()
        val observable =
            model.getFriendsAssistanceIncomeData(requestBody, view)
        // Any requestType other than 2000, 3000 or 4000 builds the observable but subscribes
        // nothing to it.
        when (requestType) {
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(
                    activity,
                    view.getSwipeRefreshLayout(),
                    0L,
                    {
                        // A null body is ignored, leaving the list as it was.
                        it?.let { data ->
                            composeFriendsAssistanceIncomeData(data)
                        }
                    }
                )
            }
            2000 -> {
                observable.subscribeComplexLayout(activity, view.getSwipeRefreshLayout(), view.getMultipleStatusLayout(), 0L, {
                    it?.let { data ->
                        composeFriendsAssistanceIncomeData(data)
                    }
                })
            }
            4000 -> {
                observable.subscribeLoadMore(activity, view.getIncomeListAdapter(), {
                    it?.let { data ->
                        composeFriendsAssistanceIncomeData(data)
                    }
                }, { _, msg ->
                    msg.showToast()
                    // Only the load-more path handles errors here, toasting the message and then
                    // calling the view's setPageSubtract.
                    view.setPageSubtract()
                })
            }
        }
    }

    private fun composeFriendsAssistanceIncomeData(bean: FriendsAssistanceIncomeDetailsBean) {
        with(bean) {
            val incomeLists = lists
            val page = view.getPage()
            val incomeListAdapter = view.getIncomeListAdapter()
            // A missing pager counts as one page, and page_count must parse as an integer or
            // parseInt throws; with page_count "3", page 3 reaches the end branches below.
            val pageCount = pager?.let { Integer.parseInt(it.page_count) } ?: 1
            if (!incomeLists.isNullOrEmpty()) {
                if (page == 1) {
                    // Page 1 replaces the whole list, so a refresh drops rows from earlier pages.
                    incomeListAdapter.setList(incomeLists)
                    if (page == pageCount) {
                        // A single-page result (page 1, pageCount 1) ends paging at once, passing
                        // true unlike the later-page case.
                        incomeListAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    // Later pages append; page 2 of 3 adds its rows and leaves load-more open for
                    // page 3.
                    incomeListAdapter.addData(incomeLists)
                    if (page == pageCount) {
                        incomeListAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            } else {
                if (page == 1) {
                    // An empty first page shows the image empty view instead of rows, while an
                    // empty later page only ends paging.
                    RecyclerViewAdapterUtils.addImageEmptyView(context, incomeListAdapter)
                } else {
                    incomeListAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }
}
