/*
 * Loads a paged list of secondary distribution users for the user id the view supplies and shows
 * it in the view's adapter. The request code picks a subscriber: full status layout, swipe-refresh
 * or load-more. Each non-null success reaches the private compose method. That method compares the
 * view's current page with the server's page_count to decide whether to replace or append, and
 * when to stop load-more. Page state is kept by the view, so the caller must set it before
 * requesting.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.ShareActivitySecondaryDistributionsUserActivity
import com.bradano.thirtymin.ui.mine.bean.ShareActivitySecondaryDistributionsUserBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class ShareActivitySecondaryDistributionsUserPresenter : BasePresenter<ShareActivitySecondaryDistributionsUserActivity>() {
    /**
     * 2000 显示MultipleStatusLayout
     * 3000 显示SwipeRefreshLayout
     * 4000 分页
     */
    fun getShareActivitySecondaryDistributionsUserData(requestType: Int) {
        // The queried user_id comes from the view's getRelationUserId, not from AppApplication.userId.
        val hashMap = mutableMapOf("user_id" to view.getRelationUserId(),
            "page" to "${view.getPage()}",
            "page_size" to "20")
        // The fixed page size of 20 is sent with the view's current page, so the counter must
        // already name the page wanted.
        val data = model.getShareActivitySecondaryDistributionsUserData(hashMap.encrypt(), view)
        // Codes outside 2000, 3000 and 4000 match no branch, so no subscriber is attached.
        when (requestType) {
            2000 -> {
                data.subscribeComplexLayout(activity, view.getSwipeRefreshLayout(), view.getMultipleStatusLayout(),
                    onSuccess = {
                        if (it != null) {
                            composeShareActivitySecondaryDistributionsUserData(it)
                        }
                    })
            }
            3000 -> {
                data.subscribeSwipeRefreshLayoutRefresh(activity, view.getSwipeRefreshLayout(),  onSuccess = {
                    if (it != null) {
                        composeShareActivitySecondaryDistributionsUserData(it)
                    }
                })
            }
            4000 -> {
                // The failure callback toasts the message and calls the view's setPageSubtract,
                // because the page requested this time was never shown.
                data.subscribeLoadMore(activity, view.getShareActivitySecondaryDistributionsUserAdapter(), onSuccess = {
                    if (it != null) {
                        composeShareActivitySecondaryDistributionsUserData(it)
                    }
                }, onFailed = { code, message ->
                    message.showToast()
                    view.setPageSubtract()
                })
            }
        }
    }

    /**
     * A non-empty page 1 replaces the list, and non-empty later pages are appended. An empty page
     * 1 shows the image empty view, and an empty later page ends load-more.
     */
    private fun composeShareActivitySecondaryDistributionsUserData(it: ShareActivitySecondaryDistributionsUserBean) {
        val shareActivitySecondaryDistributionsUserList = it.lists
        val shareActivitySecondaryDistributionsUserAdapter = view.getShareActivitySecondaryDistributionsUserAdapter()
        val page = view.getPage()
        // A missing pager is treated as one page. For example, page 1 with results and no pager
        // sets the list and calls loadMoreEnd(true) at once.
        val pageCount = if (it.pager != null)
            it.pager.page_count.toInt() else 1
        if (!shareActivitySecondaryDistributionsUserList.isNullOrEmpty()) {
            if (page == 1) {
                shareActivitySecondaryDistributionsUserAdapter.setList(shareActivitySecondaryDistributionsUserList)
                // If page_count is 3, the third load-more appends its items and then ends
                // load-more with false.
                if (page == pageCount) {
                    shareActivitySecondaryDistributionsUserAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                shareActivitySecondaryDistributionsUserAdapter.addData(shareActivitySecondaryDistributionsUserList)
                if (page == pageCount) {
                    shareActivitySecondaryDistributionsUserAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        } else {
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, shareActivitySecondaryDistributionsUserAdapter)
            } else {
                shareActivitySecondaryDistributionsUserAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
}
