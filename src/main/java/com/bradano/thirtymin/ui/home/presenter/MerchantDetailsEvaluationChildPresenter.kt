/*
 * Pages through a merchant's evaluations of one type into the fragment's adapter.
 * getMerchantDetailEvaluationData builds a ten-item page request from the view's merchant id, type
 * id and page number. It then picks a subscriber by request type: 2000 is the first load, 3000 a
 * pull-to-refresh and 4000 a load-more. Every success path ends in composeEvaluationData, which
 * reads the view's page again to decide whether to replace or append rows and when to stop further
 * loading.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationBean
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailEvaluationChildFragment
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

/**
 * @Description: 商家详情 评价 子Presenter
 */
class MerchantDetailsEvaluationChildPresenter : BasePresenter<MerchantDetailEvaluationChildFragment>() {
    /**
     * 获取商家详情评价数据
     */
    fun getMerchantDetailEvaluationData(requestType: Int) {
        val swipeRefreshLayout = view.getSwipeRefreshLayout()
        val adapter = view.getEvaluationAdapter()
        val map: MutableMap<String, Any> = mutableMapOf()
        map.put("supplier_id", view.getMerchantId()!!)
        map.put("type_id", view.getTypeId())
        map.put("page", view.getPage().toString())
        map.put("page_size", "10")
        val observable = model.getMerchantDetailEvaluationData(encrypt(map), view)
        // A request type other than these three matches no branch, so the built observable is
        // never subscribed.
        when (requestType) {
            // 首次加载
            2000 -> {
                observable.subscribeComplexLayout(activity, swipeRefreshLayout, view.getMultipleStatusLayout(), onSuccess = {
                    if (it != null) {
                        composeEvaluationData(it)
                    }
                })
            }

            // 下拉刷新
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(activity, swipeRefreshLayout, onSuccess = {
                    if (it != null) {
                        composeEvaluationData(it)
                    }
                })
            }

            // 加载更多
            4000 -> {
                observable.subscribeLoadMore(activity, adapter, {
                    if (it != null){
                        composeEvaluationData(it)
                    }
                }) { _, errorMsg ->
                    errorMsg.showToast()
                    // After a failed load-more, setPageSubtract is called on the view, because the
                    // page number it returns is what the next request and composeEvaluationData
                    // use.
                    view.setPageSubtract()
                }
            }
        }
    }

    /**
     * 装载评价数据
     */
    private fun composeEvaluationData(it: MerchantDetailEvaluationBean) {
        val page = view.getPage()
        val adapter = view.getEvaluationAdapter()
        // With no pager, the response counts as one page. For example, with page_count 3, page 1
        // replaces the list and leaves loading open, while page 3 appends and ends loading.
        val allPage = if (it.pager != null) it.pager.page_count.toInt() else 1
        val lists = it.lists
        if (lists == null || lists.isEmpty()) {
            if (page == 1) {
                // An empty first page shows the no-evaluation empty view; an empty later page only
                // ends loading, with false.
                RecyclerViewAdapterUtils.addImageEmptyView(context, adapter, null, R.string.no_evaluation_data)
            } else {
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        } else {
            if (page == 1) {
                // Null entries in the list are dropped before the rows reach the adapter.
                adapter.setList(lists.filterNotNull())
                if (page == allPage) {
                    // The first page passes true here, whereas a last page reached by loading more
                    // passes false.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                adapter.addData(lists.filterNotNull())
                if (page == allPage) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        }
    }
}
