/*
 * Loads the current user's paged list of primary distribution users and shows it in the activity's
 * adapter. The public method builds an encrypted request from the view's page number and picks a
 * subscriber by request code. Every successful non-null response goes through the private compose
 * method. The page counter lives in the view and both methods read it, so it must already point at
 * the page being fetched when the request is made.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.ShareActivityPrimaryDistributionsUserActivity
import com.bradano.thirtymin.ui.mine.bean.ShareActivityPrimaryDistributionsUserBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class ShareActivityPrimaryDistributionsUserPresenter : BasePresenter<ShareActivityPrimaryDistributionsUserActivity>() {
    /**
     * 2000 显示MultipleStatusLayout
     * 3000 显示SwipeRefreshLayout
     * 4000 分页
     */
    fun getShareActivityPrimaryDistributionsUserData(requestType: Int) {
        // page_size is fixed at 20, and page is read from the view when the request is built, so
        // the view's counter decides which page the server returns.
        val hashMap = mutableMapOf("user_id" to AppApplication.userId,
            "page" to "${view.getPage()}",
            "page_size" to "20")
        val data = model.getShareActivityPrimaryDistributionsUserData(hashMap.encrypt(), view)
        // A code other than the three listed matches no branch here, so no subscriber is attached.
        when (requestType) {
            2000 -> {
                data.subscribeComplexLayout(activity, view.getSwipeRefreshLayout(), view.getMultipleStatusLayout(),
                    onSuccess = {
                        if (it != null) {
                            composeShareActivityPrimaryDistributionsUserData(it)
                        }
                    })
            }
            3000 -> {
                data.subscribeSwipeRefreshLayoutRefresh(activity, view.getSwipeRefreshLayout(),  onSuccess = {
                    if (it != null) {
                        composeShareActivityPrimaryDistributionsUserData(it)
                    }
                })
            }
            4000 -> {
                // On a failed load-more the message is toasted and the view's setPageSubtract is
                // called, because the page sent in this request was never shown.
                data.subscribeLoadMore(activity, view.getShareActivityPrimaryDistributionsUserAdapter(), onSuccess = {
                    if (it != null) {
                        composeShareActivityPrimaryDistributionsUserData(it)
                    }
                }, onFailed = { code, message ->
                    message.showToast()
                    view.setPageSubtract()
                })
            }
        }
    }

    /**
     * Page 1 replaces the adapter contents and later pages are appended. Load-more ends once the
     * current page equals pageCount, or when a later page comes back empty.
     */
    private fun composeShareActivityPrimaryDistributionsUserData(it: ShareActivityPrimaryDistributionsUserBean) {
        val shareActivityPrimaryDistributionsUserList = it.lists
        val shareActivityPrimaryDistributionsUserAdapter = view.getShareActivityPrimaryDistributionsUserAdapter()
        val page = view.getPage()
        // Without a pager the result counts as one page. For example, page 1 with items and no
        // pager sets the list and ends load-more straight away.
        val pageCount = if (it.pager != null)
            it.pager.page_count.toInt() else 1
        if (!shareActivityPrimaryDistributionsUserList.isNullOrEmpty()) {
            if (page == 1) {
                shareActivityPrimaryDistributionsUserAdapter.setList(shareActivityPrimaryDistributionsUserList)
                // Ending on the first page passes true to loadMoreEnd, while ending on any later
                // page passes false.
                if (page == pageCount) {
                    shareActivityPrimaryDistributionsUserAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                shareActivityPrimaryDistributionsUserAdapter.addData(shareActivityPrimaryDistributionsUserList)
                if (page == pageCount) {
                    shareActivityPrimaryDistributionsUserAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        } else {
            if (page == 1) {
                // An empty first page shows the image empty view instead of ending load-more.
                RecyclerViewAdapterUtils.addImageEmptyView(context, shareActivityPrimaryDistributionsUserAdapter)
            } else {
                shareActivityPrimaryDistributionsUserAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
}
