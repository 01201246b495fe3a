/*
 * Fetches a paged list of massage worker sign-in records and feeds it to the activity's adapter.
 * getMassagistSignInData builds the request from the view's city id and current page, then picks
 * one of four subscription helpers by request type so that the matching loading indicator is
 * driven. Each path sends a non-null response to composeMassagistSignInData. That method uses the
 * page number and the server's page count to decide whether to replace the list, append to it, end
 * load-more or show the empty view.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.activity.MassagistSignInActivity
import com.bradano.thirtymin.ui.home.bean.MassagistSignInBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class MassagistSignInPresenter: BasePresenter<MassagistSignInActivity>() {

    /**
     * 获取技师签到记录数据
     * @param requestType 接口请求类型
     */
    fun getMassagistSignInData(requestType: Int) {
        // 请求参数
        val signParams = mutableMapOf(
            "city_id" to view.cityId,
            "page" to view.page.toString(),
            "page_size" to "20"
        )
        val observable = model.getMassagistSignInData(encrypt(signParams), view)
        // 根据请求类型选择订阅方式
        when (requestType) {
            // Codes 1000, 2000, 3000 and 4000 select default, combined refresh-and-status,
            // pull-to-refresh and load-more handling; any other value builds the request but never
            // subscribes to it.
            1000 -> {
                observable.subscribeDefault(activity, { bean -> bean?.let { composeMassagistSignInData(it) } })
            }
            2000 -> {
                observable.subscribeComplexLayout(
                    activity, view.swipeRefreshLayout, view.multipleStatusLayout,
                    onSuccess = { bean -> bean?.let { composeMassagistSignInData(it) } })
            }
            3000 -> {
                observable.subscribeSwipeRefreshLayoutRefresh(
                    activity, view.swipeRefreshLayout,
                    onSuccess = { bean -> bean?.let { composeMassagistSignInData(it) } })
            }
            4000 -> {
                observable.subscribeLoadMore(activity, view.massagistSignInAdapter, { bean ->
                    bean?.let { composeMassagistSignInData(it) }
                }) {
                        // On a load-more failure the message is toasted and setPageSubtract is
                        // called on the view, since the page sent with this request did not load.
                        _, msg -> msg.showToast()
                    view.setPageSubtract()
                }
            }
        }
    }

    // 组装技师签到记录数据
    private fun composeMassagistSignInData(bean: MassagistSignInBean) {
        val page = view.page
        val adapter = view.massagistSignInAdapter
        val dataList = bean.lists
        // 这里需要计算获取到的数据一共多少页了
        val pageCount = bean.pager?.page_count?.toInt() ?: 1
        // Example: page 1 with page_count 1 fills the list and hides the load-more footer; page 3
        // of 3 appends and shows the end state; page 2 of 3 only appends and leaves load-more
        // active. A missing pager counts as one page.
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
                RecyclerViewAdapterUtils.addImageEmptyView(context, adapter)
            } else {
                adapter.loadMoreModule.loadMoreEnd(gone = false)
            }
        }
    }

}
