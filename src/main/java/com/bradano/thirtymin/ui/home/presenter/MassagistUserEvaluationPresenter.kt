/*
 * Loads one page of user evaluations for a massage worker, filtered by the view's type, into the
 * fragment's adapter. The request type chooses how the result is subscribed: first load under the
 * multiple-status layout, pull-to-refresh, or load-more. All three hand a non-null response to
 * composeEvaluationData, which uses the view's page and the server's page count to set, append or
 * end the list. No page_size is sent with the request.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.bean.MassagistUserEvaluationListBean
import com.bradano.thirtymin.ui.home.fragment.MassagistUserEvaluationFragment
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

/**
 * Describe: 技师评价 Fragment Presenter
 */
class MassagistUserEvaluationPresenter: BasePresenter<MassagistUserEvaluationFragment>() {

    // 获取技师评价 Fragment 数据
    fun getMassagistUserEvaluationData(requestType: Int) {
        // 评价列表 Adapter
        val adapter = view.getEvaluationAdapter()
        // 请求参数
        val signParams = mutableMapOf(
            "type" to view.type, "massage_id" to view.massagistId, "page" to view.page.toString()
        )
        val observable = model.getMassagistUserEvaluationData(encrypt(signParams), view)
        // 根据请求类型选择订阅方式
        when (requestType) {
            // Only 2000, 3000 and 4000 subscribe; any other request type leaves the observable
            // unsubscribed.
            2000 -> {
                observable.subscribeMultipleStatusLayoutFirst(
                    activity, view.getMultipleStatusLayout(), 50L
                , onSuccess = { bean -> bean?.let { composeEvaluationData(it) } })
            }
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(
                    activity, view.getSwipeRefreshLayout()
                , onSuccess = { bean -> bean?.let { composeEvaluationData(it) } })
            }
            4000 -> {
                observable.subscribeLoadMore(activity, adapter, { bean ->
                    bean?.let { composeEvaluationData(it) }
                }) {
                        // A failed page load toasts the message and calls setPageSubtract on the
                        // view, because the page sent here did not arrive.
                        _, msg -> msg.showToast()
                    view.setPageSubtract()
                }
            }
        }
    }

    // 组装技师评价数据
    private fun composeEvaluationData(bean: MassagistUserEvaluationListBean) {
        val page = view.page
        val adapter = view.getEvaluationAdapter()
        // 这里需要计算获取到的数据一共多少页了
        val pageCount = bean.pager?.page_count?.toInt() ?: 1
        val dataList = bean.list
        // pageCount falls back to 1 without a pager, so a first page of results is then treated as
        // the last and the load-more footer is hidden.
        if (!dataList.isNullOrEmpty()) {
            if (page == 1) {
                adapter.setList(dataList)
                if (page == pageCount) {
                    adapter.loadMoreModule.loadMoreEnd(gone = true)
                }
            } else {
                adapter.addData(dataList)
                if (page == pageCount) {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        } else {
            // 当获取到的数据为 null 或者数据为空，就需要判断它是不是第一页，如果是第一页代表没有数据，要显示空布局数据，否则就代表到底了，加载更多要显示没有更多了的文字
            if (page == 1) {
                // An empty first page shows the image empty view with the no-evaluation text; an
                // empty later page only marks load-more as finished, with its footer still
                // visible.
                RecyclerViewAdapterUtils.addImageEmptyView(
                    context, adapter, textId = R.string.no_evaluation_data
                )
            } else {
                adapter.loadMoreModule.loadMoreEnd(gone = false)
            }
        }
    }

}
