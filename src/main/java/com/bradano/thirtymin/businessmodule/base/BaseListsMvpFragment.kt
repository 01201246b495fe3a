/*
 * Base fragment for list screens that binds a swipe-refresh layout, a recycler view and an
 * optional title bar from its layout, then forwards the adapter's click events to hooks that
 * subclasses can override. Subclasses supply the adapter, the data loading and the feature flags.
 * The shared paging state is page and totalPage. Subclasses move it with setPage and setTotalPage,
 * while refresh and load-more change page before each loadData call. mAdapter is only assigned in
 * onInitData, so setLoadMore and getMAdapter throw if called earlier. The first load runs from
 * onLazyLoadOnce, and pull-to-refresh goes back to page 1 and reloads 800 ms later.
 */
package com.bradano.thirtymin.businessmodule.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.utils.RefreshHelper

abstract class BaseListsMvpFragment<P> : BaseMvpFragment<P>() {
    lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mTitleView: ConstraintLayout
    private lateinit var mBack: AppCompatImageView
    private lateinit var mTitle: AppCompatTextView
    override fun getLayoutId(): Int = R.layout.fragment_title_list


    /**
     * The JvmName annotations rename the generated accessors so they do not clash on the JVM with
     * the explicit getMAdapter, getPage, setPage and setTotalPage functions below.
     */
    @get:JvmName("mAdapter") @set:JvmName("mAdapter")
    protected lateinit var mAdapter: BaseQuickAdapter<*, *>

    /**
     * This is 1-based: refresh and the first load set it to 1, and load-more raises it only while
     * it stays within totalPage.
     */
    @get:JvmName("page") @set:JvmName("page")
    protected var page: Int = 1
    @get:JvmName("totalPage") @set:JvmName("totalPage")
    protected var totalPage = 1

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        mRefreshLayout = rootView.findViewById(com.bradano.common.R.id.refresh_layout)
        mRecyclerView = rootView.findViewById(com.bradano.common.R.id.recycler_view)
        mTitleView = rootView.findViewById(R.id.cl_title)
        mBack = rootView.findViewById(R.id.iv_back)
        mTitle = rootView.findViewById(R.id.tv_title)
    }

    override fun onInitData() {
        initView()
    }

    private fun initView() {
        val showTitle = isShowTitle()
        mTitleView.visibility = if (showTitle) View.VISIBLE else View.GONE
        mBack.visibility = if (isShowBack()) View.VISIBLE else View.GONE
        mBack.setOnClickListener {
            activity?.finish()
        }

        // With refresh turned off the swipe gesture is disabled, and the refresh listener further
        // down is never installed.
        mRefreshLayout.isEnabled = isRefreshLayout()
        RefreshHelper.init(mRecyclerView, mRefreshLayout, isItemDecoration(), itemDecorationType())
        mAdapter = setAdapter()
        mRecyclerView.adapter = mAdapter
        if (isRefreshLayout()) {
            mRefreshLayout.setOnRefreshListener {
                refreshData()
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClickListener(adapter, view, position)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClickListener(adapter, view, position)
        }

        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            onItemLongClickListener(adapter, view, position)
            // Returning false reports the long press as not consumed.
            false
        }

        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            onItemChildLongClickListener(adapter, view, position)
            false
        }

    }

    override fun onLazyLoadOnce() {
        if (isRefreshLayout()) {
            // Swiping is blocked while the spinner is started in code, and the spinner is posted
            // so it is set after the view is attached. Swiping is enabled again as soon as the
            // delayed load is scheduled, before that load runs.
            mRefreshLayout.isEnabled = false
            mRefreshLayout.post {
                mRefreshLayout.isRefreshing = true
            }
            page = 1
            mRefreshLayout.postDelayed(this::loadData, 800)
            mRefreshLayout.isEnabled = true
        } else {
            loadData()
        }
    }

    private fun refreshData() {
        page = 1
        // After the 800 ms delay, loadData runs first and then the onRefreshData hook, both on the
        // main thread.
        mRefreshLayout.postDelayed({
            loadData()
            onRefreshData()
        }, 800)
    }

    open fun onRefreshData() {

    }

    private fun loadMoreData() {
        // Example: with totalPage 3 and page 3, page becomes 4, which is more than 3. It goes back
        // to 3 and the adapter is told there is no more data. Since totalPage defaults to 1,
        // load-more stops after the first page unless setTotalPage is called.
        page++
        if (page > totalPage) {
            --page
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            loadData()
        }

    }

    /**
     * Subclasses opt in to paging by calling this, and only once mAdapter has been assigned.
     */
    protected fun setLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }

    open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onItemChildClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }

    open fun onItemLongClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onItemChildLongClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }

    protected abstract fun loadData()

    protected abstract fun isRefreshLayout(): Boolean
    protected abstract fun setAdapter(): BaseQuickAdapter<*, *>
    protected abstract fun isItemDecoration(): Boolean

    open fun itemDecorationType(): Int {
        return 0
    }

    open fun isShowTitle(): Boolean {
        return false
    }

    open fun isShowBack(): Boolean {
        return false
    }

    protected fun setTitle(res:Int) {
        mTitle.setText(res)
    }
    protected fun closeRefreshLayout() {
        // The spinner is cleared only if it is showing. Clearing it is posted, so it runs on the
        // main thread after work posted earlier.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.post {
                mRefreshLayout.isRefreshing = false
            }

        }
    }

    // Java-style accessors that the subclasses call.
    protected fun getMAdapter(): BaseQuickAdapter<*, *> = mAdapter
    protected fun getPage(): Int = page
    protected fun setPage(page: Int) {
        this.page = page
    }
    protected fun setTotalPage(totalPage: Int) {
        this.totalPage = totalPage
    }
}
