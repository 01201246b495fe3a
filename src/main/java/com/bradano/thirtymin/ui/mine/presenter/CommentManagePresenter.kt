/*
 * Loads the user's comments page by page and lets the user delete one. getCommentManageData picks
 * a subscriber from the request type: 2000 for the first load with the status layout, 3000 for
 * pull-to-refresh and 4000 for load-more; any other value does nothing. All three paths feed
 * composeCommentManageList. That method uses the view's current page to decide whether to replace
 * or append the list and when to end load-more. The view owns the page counter: the presenter
 * reads it for each request and, after a failed load-more, asks the view to step it back.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.CommentManageActivity
import com.bradano.thirtymin.ui.mine.bean.CommentManageBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class CommentManagePresenter : BasePresenter<CommentManageActivity>() {

    fun getCommentManageData(requestType: Int) {
        // Pages are requested ten at a time, and page is read from the view at call time.
        val paramsMap = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "page" to view.page.toString(),
            "page_size" to "10"
        )

        val observable = model.getCommentManageData(encrypt(paramsMap), view)
        when (requestType) {
            // 获取网络数据
            2000 -> {
                observable.subscribeComplexLayout(
                    activity,
                    view.getSwipeRefreshLayout(),
                    view.getMultipleStatusLayout(),
                    onSuccess = {
                        if (it != null) {
                            composeCommentManageList(it)
                        }
                    }
                )
            }
            // 下拉刷新
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(
                    activity,
                    view.getSwipeRefreshLayout(),
                    onSuccess = {
                        if (it != null) {
                            composeCommentManageList(it)
                        }
                    }
                )
            }
            // 上拉加载更多
            4000 -> {
                // If load-more fails, the view's page is decremented through setPageSubtract. The
                // next request reads that lowered value.
                observable.subscribeLoadMore(
                    activity,
                    view.getCommentManageAdapter(),
                    onSuccess = {
                        if (it != null) {
                            composeCommentManageList(it)
                        }
                    },
                    onFailed = { code, msg ->
                        msg.showToast()
                        view.setPageSubtract()
                    }
                )
            }
            else -> {}
        }
    }

    private fun composeCommentManageList(bean: CommentManageBean) {
        val commentManageList = bean.lists
        val page = view.page
        val adapter = view.getCommentManageAdapter()
        // With no pager in the response, the list is treated as a single page. So page 1 then
        // counts as the last page.
        val pageCount = if (bean.pager != null) {
            bean.pager.page_count.toInt()
        } else {
            1
        }

        if (commentManageList != null && commentManageList.isNotEmpty()) {
            // Page 1 replaces the adapter data, and later pages append to it. Load-more ends once
            // page equals pageCount; for example, page 3 of 3 ends it, while page 2 of 3 leaves it
            // open.
            if (page == 1) {
                adapter.setList(commentManageList)
                if (page == pageCount) {
                    // On the first page loadMoreEnd gets true, while later pages use its default
                    // argument.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.addData(commentManageList)
                if (page == pageCount) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        } else {
            // An empty first page shows the image empty view. An empty later page only ends
            // load-more and keeps the rows already loaded.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, adapter)
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * Nothing is sent until the dialog is confirmed. The item is looked up by position when the
     * confirm action runs, so position must still index adapter.data at that moment. The row is
     * removed from the adapter only after the delete request succeeds.
     */
    fun deleteComment(position: Int) {
        DialogUtils.showNormalDialog(context, R.string.delete_comment_tips.resIdToString()) {
            val adapter = view.getCommentManageAdapter()
            val itemInfo = adapter.data[position]

            val paramsMap = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "comment_id" to itemInfo.comment_id.formatNullString()
            )

            model.deleteComment(encrypt(paramsMap), view).subscribeLoading(
                activity,
                onSuccess = {
                    R.string.delete_succeed.showToast()
                    adapter.removeAt(position)
                }
            )
        }
    }

}
