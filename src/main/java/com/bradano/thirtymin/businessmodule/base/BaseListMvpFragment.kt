/*
 * Base fragment for a paged list screen. It finds a swipe-refresh layout and a RecyclerView in the
 * shared list layout, has RefreshHelper set them up, and then wires the adapter from setAdapter to
 * the refresh, load-more and click hooks. Subclasses implement loadingData, which reads page. The
 * first lazy load and each pull-to-refresh reset page to 1 and load after 800 ms, while load-more
 * increments page first. onInitView must run before onInitData, because the latter uses the views
 * it finds.
 */
package com.bradano.thirtymin.businessmodule.base

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.utils.RefreshHelper

abstract class BaseListMvpFragment<P> : BaseMvpFragment<P>() {

    /**
     * Found in onInitView whatever isRefreshLayout returns, and its refresh listener is set either
     * way.
     */
    protected lateinit var mRefreshLayout: SwipeRefreshLayout

    private lateinit var mRecyclerView: RecyclerView

    protected lateinit var mAdapter: BaseQuickAdapter<*, *>

    /**
     * 页码
     */
    protected var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_list

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        mRefreshLayout = rootView.findViewById(com.bradano.common.R.id.refresh_layout)
        mRecyclerView = rootView.findViewById(com.bradano.common.R.id.recycler_view)
    }

    override fun onInitData() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        if (isRefreshLayout()) {
            RefreshHelper.init(mRecyclerView, mRefreshLayout, isItemDecoration(), itemDecorationType())
        } else {
            RefreshHelper.init(mRecyclerView, isItemDecoration(), itemDecorationType())
        }
        // mAdapter is lateinit, so it must be assigned here before any listener registration
        // touches it.
        mAdapter = setAdapter()
        mRecyclerView.adapter = mAdapter
        mRefreshLayout.setOnRefreshListener { refreshData() }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClickListener(adapter, view, position)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClickListener(adapter, view, position)
        }
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            onItemLongClickListener(adapter, view, position)
            // Returning false reports the long click as not consumed.
            false
        }
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            onItemChildLongClickListener(adapter, view, position)
            false
        }
    }

    override fun onLazyLoadOnce() {
        mRefreshLayout.isEnabled = false
        // Posting defers showing the spinner until the view's message queue runs.
        mRefreshLayout.post { mRefreshLayout.isRefreshing = true }
        page = 1
        // loadingData runs 800 ms later, with page already reset to 1.
        mRefreshLayout.postDelayed({ loadingData() }, 800)
        mRefreshLayout.isEnabled = true
    }

    private fun refreshData() {
        page = 1
        // Both steps run in the same delayed callback, so onRefreshData follows loadingData.
        mRefreshLayout.postDelayed({
            loadingData()
            onRefreshData()
        }, 800)
    }

    private fun loadMoreData() {
        // page is incremented before loadingData, so it reads the next page number.
        page++
        loadingData()
    }

    /**
     * 加载数据
     */
    protected abstract fun loadingData()


    /**
     * 是否使用SwipeRefreshLayout刷新
     */
    protected abstract fun isRefreshLayout(): Boolean

    /**
     * RecyclerView设置Adapter
     */
    protected abstract fun setAdapter(): BaseQuickAdapter<*, *>

    /**
     * 是否设置RecyclerView的分割线
     */
    protected abstract fun isItemDecoration(): Boolean

    /**
     * RecyclerView的分割线类型
     */
    protected abstract fun itemDecorationType(): Int


    open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    open fun onItemChildClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    open fun onItemChildLongClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    open fun onItemLongClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Called only after a pull-to-refresh load, not after the first lazy load.
     */
    open fun onRefreshData() {

    }
}
