/*
 * Loads the paged dynamic list into the fragment's adapter. getDynamicStateData encrypts a request
 * for the view's current page at 10 rows and attaches a subscriber chosen by requestType. Each
 * success path passes a non-null bean to composeDynamicStateData, which uses the page and the page
 * count to replace or append rows, end load-more or show an empty view.
 */
package com.bradano.thirtymin.ui.dynamic.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.dynamic.bean.DynamicStateBean
import com.bradano.thirtymin.ui.dynamic.fragment.DynamicStateFragment
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class DynamicStatePresenter : BasePresenter<DynamicStateFragment>() {

    /**
     * 获取动态列表
     */
    fun getDynamicStateData(requestType: Int) {
        val params = mutableMapOf(
            "v_code" to "v2",
            "page" to view.getPage().toString(),
            "page_size" to "10",
        ).encrypt()
        val dynamicStateObservable = model.getDynamicStateData(params, view)
        // Each code binds the result to different widgets: 3000 to the swipe-refresh layout only,
        // 2000 to that layout plus the multiple-status layout, and 4000 to the adapter. Any other
        // value leaves the observable unsubscribed, so no callback runs.
        when (requestType) {
            3000 -> {
                dynamicStateObservable.subscribeSwipeRefreshLayoutRefresh(activity, view.getSwipeRefreshLayout(),
                    onSuccess = {
                        if (it != null) composeDynamicStateData(it)
                    })
            }
            2000 -> {
                dynamicStateObservable.subscribeComplexLayout(activity, view.getSwipeRefreshLayout(),
                    view.getMultipleStatusLayout(), onSuccess = {
                        if (it != null) composeDynamicStateData(it)
                    })
            }
            4000 -> {
                dynamicStateObservable.subscribeLoadMore(activity, view.getDynamicStateAdapter(),
                    {
                        if (it != null) composeDynamicStateData(it)
                    }, { _, msg ->
                        msg.showToast()
                        // Only the load-more path has its own failure handler: it shows the
                        // message and has the view step its page back.
                        view.setPageSubtract()
                    })
            }
        }
    }

    /**
     * 组装动态列表
     */
    private fun composeDynamicStateData(dynamicStateBean: DynamicStateBean) {
        val dynamicStateList = dynamicStateBean.lists
        val dynamicStateAdapter = view.getDynamicStateAdapter()
        val page = view.getPage()
        // A missing pager counts as one page, so a non-empty page 1 ends load-more at once.
        val pageCount = if (dynamicStateBean.pager != null) dynamicStateBean.pager.page_count.toInt() else 1
        if (!dynamicStateList.isNullOrEmpty()) {
            if (page == 1) {
                dynamicStateAdapter.setList(dynamicStateList)
                // Example: with page_count 3, page 3 appends rows and ends load-more. Page 1 of 1
                // replaces the list and ends with true, which later pages do not pass.
                if (page == pageCount) {
                    dynamicStateAdapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                dynamicStateAdapter.addData(dynamicStateList)
                if (page == pageCount) {
                    dynamicStateAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        } else {
            // An empty first page shows the empty view instead of rows. An empty later page only
            // ends load-more.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, dynamicStateAdapter,
                    textId = R.string.no_dynamic_state)
            } else {
                dynamicStateAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
