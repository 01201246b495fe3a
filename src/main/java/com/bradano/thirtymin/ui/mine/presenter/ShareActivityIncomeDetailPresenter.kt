/*
 * Drives the income detail screen in two steps: first the summary totals, then a paged list of
 * entries. A successful summary load starts the first list load, so the list never loads before
 * the totals. The list request reads its page number from the view, which must set it before each
 * call. requestType chooses the subscribe helper: 2000 uses the list's status layout with a short
 * delay, 4000 is load-more, 3000 is swipe-refresh, and any other value sends nothing. Every
 * successful list response goes to one compose method. It replaces or appends rows depending on
 * the page and marks the end of loading by comparing the page with the server's page count.
 */
package com.bradano.thirtymin.ui.mine.presenter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.activity.ShareActivityIncomeDetailActivity
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeDetailInfoBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeDetailListBean
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class ShareActivityIncomeDetailPresenter : BasePresenter<ShareActivityIncomeDetailActivity>() {

    fun getShareActivityIncomeDetailInfoData() {
        val map = mutableMapOf("user_id" to AppApplication.userId)

        // A null observable from the model means no request is made and neither the totals nor the
        // list are loaded.
        model.getShareActivityIncomeDetailInfoData(map.encrypt(), view)
            ?.subscribeMultipleStatusLayoutIntactly(
                activity = activity,
                multipleStatusLayout = view.getMultipleStatusLayout(),
                onSuccess = { bean ->
                    bean?.let {
                        composeShareActivityIncomeDetailInfoData(bean)
                    }
                },
            )
    }

    private fun composeShareActivityIncomeDetailInfoData(bean: ShareActivityIncomeDetailInfoBean) {
        val incomeSpannableStringBuilder = SpannableStringBuilder(
            "￥" + bean.total_income.formatNullString()
        )
        // Only index 0 to 1, the "￥" sign, gets the span. The size is the sp_19 dimension in
        // pixels divided by screen density and read as dp, e.g. 57px at density 3.0 gives 19dp.
        incomeSpannableStringBuilder.setSpan(
            AbsoluteSizeSpan(
                (R.dimen.sp_19.dimenResToInt() / ContextUtils.getInstance.resources?.displayMetrics?.density!!).toInt(),
                true
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setTotalIncome(incomeSpannableStringBuilder)
        view.setThisWeekIncome(bean.curr_week_income.formatNullString())
        view.setLastWeekIncome(bean.last_week_income.formatNullString())
        view.setThisMonthIncome(bean.curr_month_income.formatNullString())
        view.setLastMonthIncome(bean.last_month_income.formatNullString())

        // The first list page is requested only here, so a failed summary load leaves the list
        // empty.
        getShareActivityIncomeDetailListData(2000)
    }

    fun getShareActivityIncomeDetailListData(requestType: Int) {
        // The page size is fixed at 20, and the page number is whatever the view currently holds.
        val map = mutableMapOf(
            "user_id" to AppApplication.userId,
            "page" to view.getPage().toString(),
            "page_size" to "20"
        )

        model.getShareActivityIncomeDetailListData(map.encrypt(), view)?.let {
            when (requestType) {
                // This uses the list's own status layout, separate from the one the summary load
                // drives.
                2000 -> {
                    //延迟50毫秒
                    it.subscribeMultipleStatusLayoutIntactly(
                        activity = activity,
                        multipleStatusLayout = view.getMultipleStatusLayoutList(),
                        delayTime = 50,
                        onSuccess = { bean ->
                            bean?.let {
                                composeShareActivityIncomeDetailListData(bean)
                            }
                        }
                    )
                }
                // On failure the message is toasted and the view's page is decremented, so the
                // next load-more asks for the same page again.
                4000 -> {
                    it.subscribeLoadMore(
                        activity = activity,
                        adapter = view.getShareActivityIncomeDetailListAdapter(),
                        onSuccess = { bean ->
                            bean?.let {
                                composeShareActivityIncomeDetailListData(bean)
                            }
                        },
                        onFailed = { _: Int, msg: String ->
                            msg.showToast()
                            view.setPageSubtract()
                        }
                    )
                }
                // A pull-to-refresh result goes through the same compose method, which replaces
                // the rows when the view's page is 1.
                3000 -> {
                    it.subscribeSwipeRefreshLayoutRefresh(
                        activity = activity,
                        swipeRefreshLayout = view.getSwipeRefreshLayout(),
                        onSuccess = { bean ->
                            bean?.let {
                                composeShareActivityIncomeDetailListData(bean)
                            }
                        },
                    )
                }
                else -> {}
            }
        }
    }

    private fun composeShareActivityIncomeDetailListData(bean: ShareActivityIncomeDetailListBean) {
        val list = bean.lists
        val adapter = view.getShareActivityIncomeDetailListAdapter()
        val page = view.getPage()
        // A missing pager or page_count counts as one page, so a first page with rows is then
        // treated as the last.
        val pageCount = bean.pager?.page_count?.toInt() ?: 1

        if (!list.isNullOrEmpty()) {
            //1.如果是加载第一页，那么清空原先的数据
            if (page == 1) {
                adapter.setList(list)
                //如果只有一页数据那么提示全部加载结束
                if (page == pageCount) {
                    // true hides the load-more footer, because with a single page there is nothing
                    // more to show.
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            } else {
                //2.如果不是加载的第一页数据，那么往原先的数据添加
                adapter.addData(list)
                if (page == pageCount) {
                    // Ends with the footer still visible, which shows that all pages have been
                    // loaded.
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        } else {
            //如果是第一页且返回的数据为空，那么显示空布局
            if (page == 1) {
                // An empty first page shows an image empty view instead of rows.
                RecyclerViewAdapterUtils.addImageEmptyView(
                    context, adapter
                )
            } else {
                // An empty later page ends loading even when page_count suggests more pages.
                adapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }
}
