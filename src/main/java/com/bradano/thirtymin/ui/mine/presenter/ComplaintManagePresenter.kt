/*
 * Loads a user's complaints page by page into the view's complaint list and withdraws single
 * complaints. getComplaintData builds the request from the view's status and page, sends it
 * encrypted through the model, and picks a subscription helper by request type. Each success path
 * goes into composeComplaintListData, which replaces, appends, shows the empty view or ends
 * loading, based on the view's current page and the server's page count. revocationComplaint asks
 * for confirmation first and removes the row only after the server call succeeds.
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
import com.bradano.thirtymin.ui.mine.bean.ComplaintListBean
import com.bradano.thirtymin.ui.mine.fragment.ComplaintManageFragment
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class ComplaintManagePresenter : BasePresenter<ComplaintManageFragment>() {

    /**
     * A requestType other than 2000, 3000 or 4000 matches no branch, so the request is built but
     * never subscribed.
     */
    fun getComplaintData(requestType: Int) {
        val map: MutableMap<String, String?> = mutableMapOf(
            "user_id" to AppApplication.userId,
            "status" to view.getType(),
            "page" to view.getPage().toString(),
            "page_size" to "10",
        )
        // The whole parameter map is encrypted as one unit before it reaches the model; page_size
        // is fixed at 10, and page is read from the view at call time.
        val flowable = model.getComplaintData(map.encrypt(), view)
        // 2000: first load, 3000: pull to refresh, 4000: load more
        when (requestType) {
            2000 -> flowable.subscribeComplexLayout(
                activity,
                view.swipeRefreshLayout,
                view.multipleStatusLayout,
                onSuccess = { if (it != null) composeComplaintListData(it) })
            3000 -> flowable.subscribeSwipeRefreshLayoutRefresh(
                activity,
                view.swipeRefreshLayout,
                onSuccess = { if (it != null) composeComplaintListData(it) })
            4000 -> flowable.subscribeLoadMore(
                activity,
                view.complaintManageAdapter,
                { if (it != null) composeComplaintListData(it) },
                { _, msg ->
                    showToast(msg)
                    // Only this failure handler adjusts the view's page, through setPageSubtract;
                    // a successful load-more leaves the page as it is.
                    view.setPageSubtract()
                })
        }
    }

    private fun composeComplaintListData(bean: ComplaintListBean) {
        val list = bean.lists
        val adapter = view.complaintManageAdapter
        val page = view.getPage()
        // A missing pager or page_count counts as one page. For example, page 1 with page_count
        // "3" keeps load-more open, while page 3 of 3 ends it.
        val pageCount = bean.pager?.page_count?.toInt() ?: 1
        if (list.isNullOrEmpty()) {
            // An empty first page shows the image empty view; an empty later page only ends
            // loading.
            if (page == 1) RecyclerViewAdapterUtils.addImageEmptyView(context, adapter)
            else adapter.loadMoreModule.loadMoreEnd()
        } else {
            if (page == 1) {
                adapter.setList(list)
                // true is passed only when every result fits on page 1, so the end-of-list footer
                // is hidden in that case.
                if (page == pageCount) adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.addData(list)
                if (page == pageCount) adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    fun revocationComplaint(position: Int) {
        DialogUtils.showNormalDialog(context, resIdToString(R.string.revocation_tips)) {
            val adapter = view.complaintManageAdapter
            // The row is looked up when the dialog is confirmed, and the same position is removed
            // after the server call succeeds.
            val bean = adapter.data[position]
            val map: MutableMap<String, String?> = mutableMapOf(
                "user_id" to AppApplication.userId,
                "id" to bean.id.formatNullString(),
            )
            model.revocationComplaint(map.encrypt(), view)
                .subscribeLoading(activity, onSuccess = {
                    adapter.removeAt(position)
                    showToast(R.string.revocation_succeed)
                })
        }
    }
}
