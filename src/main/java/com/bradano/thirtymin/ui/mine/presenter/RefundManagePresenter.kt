/*
 * Loads the user's refund list in pages of ten, filtered by the view's type. getRefundManageList
 * encrypts the request and hands the observable to one of three subscribe helpers chosen by
 * request code. Every success goes to composeRefundManageData. That method replaces the adapter's
 * rows on page 1 and appends them on later pages. It shows an empty image view when page 1 is
 * empty and ends load-more once the page equals the server's page_count.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.bean.RefundManageBean
import com.bradano.thirtymin.ui.mine.fragment.RefundManageFragment
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class RefundManagePresenter : BasePresenter<RefundManageFragment>(){
    /**获取退款管理信息
     * @param requestType 2000 ComplexLayout加载数据请求
     * 3000 SwipeRefreshLayout的刷新请求
     * 4000 加载更多
     */
    fun getRefundManageList(requestType : Int) {
        // The adapter is fetched here only for the load-more helper.
        val adapter = view.getRefundManageAdapter()
        val map = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "status" to view.getType(),
            "page" to view.getPage().toString(),
            "page_size" to "10")
        val observable = model.getRefundManageData(map.encrypt(),view)
        // Codes other than 2000, 3000 or 4000 match no branch, so nothing subscribes.
        when (requestType) {
            2000 -> {
                observable.subscribeComplexLayout(activity,view.getSwipeRefreshLayout(),view.getMultipleStatusLayout(),onSuccess = {
                    if (it != null) composeRefundManageData(it)
                })
            }
            3000 ->{
                observable.subscribeSwipeRefreshLayoutRefresh(activity,view.getSwipeRefreshLayout(),onSuccess = {
                    if (it != null) composeRefundManageData(it)
                })
            }
            4000 ->{
                // On load-more failure the message is toasted and setPageSubtract steps the view's
                // page back.
                observable.subscribeLoadMore(activity,adapter,onSuccess = {
                    if (it != null) composeRefundManageData(it)
                },onFailed = {errorCode,msg->
                    msg.showToast()
                    view.setPageSubtract()
                })
            }
        }
    }

    private fun composeRefundManageData(it: RefundManageBean){
        val list = it.lists
        val adapter = view.getRefundManageAdapter()
        val page = view.getPage()
        // No pager means one page; with page_count "4", load-more ends when page reaches 4.
        val pageCount = it.pager?.page_count?.toInt() ?: 1
        if (list != null && list.isNotEmpty()) {
            // Rows go to the adapter unchanged, with no per-row type stamped.
            if (page==1){
                adapter.setList(list)
                if (page == pageCount)
                    adapter.loadMoreModule.loadMoreEnd(true)    //数据全部加载完毕,显示没有更多数据
            } else {
                adapter.addData(list)
                if (page == pageCount)
                    adapter.loadMoreModule.loadMoreEnd()    //数据全部加载完毕,显示没有更多数据
            }
        } else {
            // An empty page 1 shows the image empty view; an empty later page ends load-more.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, adapter)
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
