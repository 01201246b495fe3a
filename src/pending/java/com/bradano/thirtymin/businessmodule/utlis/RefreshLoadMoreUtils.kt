/*
 * Wires paging onto a SmartRefreshLayout. Pull-to-refresh resets the page to 1 and calls the
 * refresh callback, while load-more advances page and calls the load-more callback until totalPage
 * is reached. The caller reads page to choose what to fetch, reports the page count through
 * setTotalPage, and ends each gesture with refreshComplete or loadMoreComplete. init must run once
 * before either gesture works, and a null callback disables that gesture.
 */
package com.bradano.thirtymin.businessmodule.utlis

import androidx.core.content.ContextCompat
import com.bradano.thirtymin.R
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class RefreshLoadMoreUtils(
    private val refreshLayout: SmartRefreshLayout,
    private val refreshListener: (() -> Unit)?,
    private val loadMoreListener: (() -> Unit)?
) {
    var page = 1
        private set
    /**
     * Starts at 1, so until setTotalPage raises it, every load-more stops at page 1 and marks no
     * more data.
     */
    private var totalPage = 1

    fun init() {
        refreshListener?.run {
            refreshLayout.setEnableRefresh(true)
            //刷新回调
            refreshLayout.setOnRefreshListener {
                // Reset before the callback so it sees page 1; the no-more-data flag is cleared
                // afterwards so that load-more works again.
                page = 1
                refreshListener.invoke()
                refreshLayout.setNoMoreData(false)
            }

            val materialHeader = MaterialHeader(refreshLayout.context)
            materialHeader.setColorSchemeColors(
                ContextCompat.getColor(
                    refreshLayout.context,
                    R.color.main_color
                )
            )

            refreshLayout.setRefreshHeader(materialHeader)


        } ?: refreshLayout.setEnableRefresh(false)


        loadMoreListener?.run {
            //加载更多回调
            refreshLayout.setOnLoadMoreListener {
                // The page moves forward first and is undone past the limit. With totalPage 3 and
                // page 3, it reaches 4, drops back to 3, and the listener is not called.
                page++
                if (page > totalPage) {
                    page--
                    loadMoreComplete()
                    refreshLayout.setNoMoreData(true)
                } else {
                    loadMoreListener.invoke()
                }
            }

            val classicsFooter = ClassicsFooter(refreshLayout.context)
            classicsFooter.setTextSizeTitle(14f)
            classicsFooter.setArrowDrawable(
                ContextCompat.getDrawable(
                    refreshLayout.context,
                    R.mipmap.ic_refresh_arrow_up
                )
            )
            refreshLayout.setRefreshFooter(classicsFooter)
        } ?: refreshLayout.setEnableLoadMore(false)
    }

    fun refreshData() {
        // Starts the refresh animation, which also fires the refresh listener registered in init.
        refreshLayout.autoRefresh()
    }

    fun refreshComplete() {
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
    }

    fun loadMoreComplete() {
        if (refreshLayout.isLoading) {
            refreshLayout.finishLoadMore()
        }
    }

    fun loadMoreEnd() {
        refreshLayout.setNoMoreData(true)
    }

    fun setTotalPage(totalPage: Int) {
        this.totalPage = totalPage
    }

    /**
     * Leaves totalPage unchanged.
     */
    fun reset() {
        page = 1
        refreshLayout.setNoMoreData(false)
    }
}
