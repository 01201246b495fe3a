/*
 * Loads one page of 20 records of friends who gave assistance and shows them in the activity's
 * number list. getFriendsAssistanceNumberData reads the page from the view, encrypts the user id,
 * page and page size, and subscribes according to requestType: 2000 for the status-layout load,
 * 3000 for pull-to-refresh, 4000 for load-more. All three hand a non-null body to
 * composeFriendsAssistanceNumberData, which sets, appends or ends the list by comparing the view's
 * page with the server's page_count.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.FriendsAssistanceNumberDetailActivity
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceNumberDetailsBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

/**
 * 历史助力好友
 */
class FriendsAssistanceNumberDetailPresenter : BasePresenter<FriendsAssistanceNumberDetailActivity>() {

    fun getFriendsAssistanceNumberData(requestType: Int) {
        val params = mutableMapOf(
            "user_id" to AppApplication.userId,
            "page" to view.getPage().toString(),
            "page_size" to "20"
        )
        val requestBody = params.encrypt()
        val observable =
            model.getFriendsAssistanceNumberData(requestBody, view)
        // Unrecognised request types leave the observable unsubscribed.
        when (requestType) {
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(
                    activity,
                    view.getSwipeRefreshLayout(),
                    0L,
                    {
                        // A null response body changes nothing on screen.
                        it?.let { data ->
                            composeFriendsAssistanceNumberData(data)
                        }
                    }
                )
            }
            2000 -> {
                observable.subscribeComplexLayout(activity, view.getSwipeRefreshLayout(), view.getMultipleStatusLayout(), 0L, {
                    it?.let { data ->
                        composeFriendsAssistanceNumberData(data)
                    }
                })
            }
            4000 -> {
                observable.subscribeLoadMore(activity, view.getNumberListAdapter(), {
                    it?.let { data ->
                        composeFriendsAssistanceNumberData(data)
                    }
                }, { _, msg ->
                    msg.showToast()
                    // On a load-more failure the message is toasted and the view's setPageSubtract
                    // is called.
                    view.setPageSubtract()
                })
            }
        }
    }

    private fun composeFriendsAssistanceNumberData(bean: FriendsAssistanceNumberDetailsBean) {
        with(bean) {
            val numberLists = lists
            val page = view.getPage()
            val numberListAdapter = view.getNumberListAdapter()
            // With no pager the count defaults to 1; a non-numeric page_count makes parseInt
            // throw.
            val pageCount = pager?.let { Integer.parseInt(it.page_count) } ?: 1
            if (!numberLists.isNullOrEmpty()) {
                if (page == 1) {
                    // The first page overwrites any rows already shown.
                    numberListAdapter.setList(numberLists)
                    if (page == pageCount) {
                        // When page 1 is also the last page, paging ends with true, unlike the
                        // later-page call below.
                        numberListAdapter.loadMoreModule.loadMoreEnd(true)
                    }
                } else {
                    // Pages after the first are appended; page 4 of 4 appends and then ends
                    // paging.
                    numberListAdapter.addData(numberLists)
                    if (page == pageCount) {
                        numberListAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            } else {
                if (page == 1) {
                    // No rows on page 1 means the empty image view; no rows on a later page just
                    // ends paging.
                    RecyclerViewAdapterUtils.addImageEmptyView(context, numberListAdapter)
                } else {
                    numberListAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }
}
