/*
 * Fetches the user's coupons of the view's selected type page by page into the coupon list.
 * getCouponList sends the view's type and page, encrypted, through the model and chooses a
 * subscription helper by request type. Every success lands in composeCouponList, which tags each
 * coupon with the view's type and then replaces or appends the adapter data. Load-more is closed
 * when the current page reaches the server's page count or comes back empty.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.showToast
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.bean.CouponBean
import com.bradano.thirtymin.ui.mine.fragment.CouponFragment
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class CouponPresenter : BasePresenter<CouponFragment>() {

    /**
     * Only 2000, 3000 and 4000 lead to a subscription; any other value builds the request and
     * stops there.
     */
    fun getCouponList(requestType: Int) {
        val map: MutableMap<String, String?> = mutableMapOf(
            "user_id" to AppApplication.userId,
            "type_id" to view.getType(),
            "page" to view.getPage().toString(),
            "page_size" to "10",
        )
        // type_id carries view.getType(), the same value that is later written onto each coupon in
        // composeCouponList.
        val flowable = model.getCouponData(map.encrypt(), view)
        // 2000: first load, 3000: pull to refresh, 4000: load more
        when (requestType) {
            2000 -> flowable.subscribeComplexLayout(
                activity,
                view.swipeRefreshLayout,
                view.multipleStatusLayout
            , onSuccess = { if (it != null) composeCouponList(it) })
            3000 -> flowable.subscribeSwipeRefreshLayoutRefresh(
                activity,
                view.swipeRefreshLayout
            , onSuccess = { if (it != null) composeCouponList(it) })
            4000 -> flowable.subscribeLoadMore(
                activity,
                view.couponAdapter,
                { if (it != null) composeCouponList(it) },
                { _, msg ->
                    showToast(msg)
                    // The view's page is adjusted only in this failure handler; a successful
                    // load-more leaves it alone.
                    view.setPageSubtract()
                })
        }
    }

    private fun composeCouponList(bean: CouponBean) {
        val list = bean.lists
        val adapter = view.couponAdapter
        val page = view.getPage()
        // Without a pager the data counts as a single page, so a non-empty page 1 ends loading
        // with loadMoreEnd(true), which hides the end footer.
        val pageCount = bean.pager?.page_count?.toInt() ?: 1
        if (list.isNullOrEmpty()) {
            // Nothing is tagged on an empty page: page 1 shows the empty image, and later pages
            // only end loading.
            if (page == 1) RecyclerViewAdapterUtils.addImageEmptyView(context, adapter)
            else adapter.loadMoreModule.loadMoreEnd()
        } else {
            if (page == 1) {
                // view.type is copied onto each coupon before display, on first and appended
                // pages alike.
                list.forEach { it.type = view.getType() }
                adapter.setList(list)
                if (page == pageCount) adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                list.forEach { it.type = view.getType() }
                adapter.addData(list)
                // Example: with page_count "4", loading ends after page 4 is appended, while pages
                // 2 and 3 leave load-more open.
                if (page == pageCount) adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
