/*
 * Wires a SmartRefreshLayout to page-based loading. init installs a pull-to-refresh listener that
 * resets page to 1 and a load-more listener that advances page up to totalPage. Each listener is
 * installed only when its callback was supplied; otherwise that gesture is disabled. Callers read
 * getPage when fetching, pass the total to setTotalPage, and stop the spinners with
 * refreshComplete or loadMoreComplete once data arrives.
 */
package com.bradano.thirtymin.businessmodule.utils

import androidx.core.content.ContextCompat

import com.bradano.thirtymin.R
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshLoadMoreUtils(private val refreshLayout: SmartRefreshLayout,
                           private val refreshListener: (() -> Unit)?,
                           private val loadMoreListener: (() -> Unit)?) {

    private var page: Int = 1
    /**
     * Starts at 1, so until setTotalPage is called each load-more attempt goes 1 to 2, reverts to
     * 1 and shows no more data.
     */
    private var totalPage: Int = 1

    fun init() {
        if (null != refreshListener) {
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener(object : OnRefreshListener{
                override fun onRefresh(layout: RefreshLayout) {
                    // page is reset before the callback runs, so the callback reads page 1 through
                    // getPage.
                    page = 1
                    refreshListener.invoke()
                    // Clears an earlier end-of-list flag so load-more works again after a refresh.
                    refreshLayout.setNoMoreData(false)
                }
            })
            val header = MaterialHeader(refreshLayout.context)
            header.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, R.color.main_color))
            refreshLayout.setRefreshHeader(header)
        } else {
            refreshLayout.setEnableRefresh(false)
        }

        if (null != loadMoreListener) {
            refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
                override fun onLoadMore(layout: RefreshLayout) {
                    // Page advances first and is undone when it passes totalPage; with totalPage
                    // 3, pages 2 and 3 are loaded and the next attempt reverts to 3 and shows no
                    // more data.
                    page++
                    if (page > totalPage) {
                        page--
                        loadMoreComplete()
                        refreshLayout.setNoMoreData(true)
                    } else {
                        // The callback must call loadMoreComplete, and normally setTotalPage, when
                        // the page arrives.
                        loadMoreListener.invoke()
                    }
                }
            })
            val footer = ClassicsFooter(refreshLayout.context)
            footer.setTextSizeTitle(14f)
            footer.setArrowDrawable(ContextCompat.getDrawable(refreshLayout.context, R.mipmap.ic_refresh_arrow_up))
            refreshLayout.setRefreshFooter(footer)
        } else {
            refreshLayout.setEnableLoadMore(false)
        }
    }

    fun refreshData() {
        // autoRefresh fires the refresh listener, so page resets through the same path as a manual
        // pull when refresh is enabled.
        refreshLayout.autoRefresh()
    }

    fun refreshComplete() {
        // The isRefreshing guard lets callers call this after every response, whether or not a
        // refresh was running.
        if (refreshLayout.isRefreshing)
        refreshLayout.finishRefresh()
    }

    fun loadMoreComplete() {
        if (refreshLayout.isLoading)
            refreshLayout.finishLoadMore()
    }

    /**
     * 没有更多数据了
     */
    fun loadMoreEnd() {
        // Unlike the totalPage check, this marks the end no matter which page is loaded, for lists
        // without a page count.
        refreshLayout.setNoMoreData(true)
    }

    fun getPage() = page

    /**
     * 设置总页数（分页查询使用）
     */
    fun setTotalPage(totalPage: Int) {
        // No bounds check: 0 or below acts like 1, since page starts at 1 and any increment
        // exceeds it.
        this.totalPage = totalPage
    }

    fun reset() {
        // Resets paging without triggering a refresh; totalPage keeps its last value.
        page = 1
        refreshLayout.setNoMoreData(false)
    }
}
