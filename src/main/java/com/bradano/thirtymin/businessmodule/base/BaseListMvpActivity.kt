/*
 * Abstract base activity for a titled list screen with optional pull-to-refresh and paged loading.
 * Views are bound in onInitView, then initView asks the subclass for a title, adapter and flags,
 * and routes adapter clicks to overridable hooks. onInitData starts the first load. Paging state
 * lives in page and totalPage: subclasses read page in loadData, report the page count with
 * setTotalPage, call setLoadMore to turn on paging, and call closeRefreshLayout when data arrives.
 */
package com.bradano.thirtymin.businessmodule.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.businessmodule.utils.RefreshHelper

/**
 * @description 带刷新和加载的列表
 */
abstract class BaseListMvpActivity<P> : BaseMvpActivity<P>() {

    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    protected lateinit var mAdapter: BaseQuickAdapter<*, *>
    private lateinit var mBack: AppCompatImageView
    private lateinit var mTitle: AppCompatTextView
    private lateinit var mRightIcon: AppCompatImageView
    /**
     * One-based page that loadData should fetch; refresh and the first load reset it to 1, and
     * loadMoreData moves it forward.
     */
    protected var page: Int = 1
    /**
     * Upper bound checked by loadMoreData; while it stays 1, any load-more attempt ends paging at
     * once.
     */
    @get:JvmName("totalPage") @set:JvmName("totalPage")
    protected var totalPage: Int = 1

    override fun getLayoutId(): Int = com.bradano.thirtymin.R.layout.activity_list

    protected abstract fun setTitle(): Int

    protected abstract fun isRefreshLayout(): Boolean

    protected abstract fun isItemDecoration(): Boolean

    /**
     * Passed to RefreshHelper.init together with isItemDecoration(); 0 unless a subclass overrides
     * it.
     */
    open fun itemDecorationType(): Int {
        return 0
    }

    protected abstract fun loadData()

    protected abstract fun setAdapter(): BaseQuickAdapter<*, *>

    open fun isRightIcon(): Boolean = false

    override fun onInitView(savedInstanceState: Bundle?) {
        mRefreshLayout = findViewById(com.bradano.common.R.id.refresh_layout)
        mRecyclerView = findViewById(com.bradano.common.R.id.recycler_view)
        mBack = findViewById(com.bradano.thirtymin.R.id.iv_back)
        mTitle = findViewById(com.bradano.thirtymin.R.id.tv_title)
        mRightIcon = findViewById(com.bradano.thirtymin.R.id.iv_right_icon)

        initView()
    }

    override fun onInitData() {
        super.onInitData()
        // mRefreshLayout must already be bound by onInitView here, since it is a lateinit field.
        if (isRefreshLayout()) {
            mRefreshLayout.isEnabled = false
            // The spinner is switched on through post so it runs from the view's message queue,
            // while loadData itself is delayed by 800 ms.
            mRefreshLayout.post {
                mRefreshLayout.isRefreshing = true
            }
            page = 1
            mRefreshLayout.postDelayed(
                {
                    loadData()
                }, 800
            )
            mRefreshLayout.isEnabled = true
        } else {
            loadData()
        }
    }

    private fun initView() {
        mTitle.text = getString(setTitle())

        if (isRightIcon()) {
            mRightIcon.visibility = View.VISIBLE
        } else {
            mRightIcon.visibility = View.GONE
        }

        mBack.setOnClickListener { back() }
        mRightIcon.setOnClickListener { onRightIconClickListener(it) }

        // Swipe is enabled only for refreshable screens; otherwise the layout just wraps the list.
        mRefreshLayout.isEnabled = isRefreshLayout()
        RefreshHelper.init(mRecyclerView, mRefreshLayout, isItemDecoration(), itemDecorationType())
        // The adapter is created before listeners are attached, so setAdapter must return a fresh,
        // non-null adapter.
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
            // Returning false reports the long press as not consumed, whatever the hook does.
            return@setOnItemLongClickListener false
        }
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            onItemChildLongClickListener(adapter, view, position)
            return@setOnItemChildLongClickListener false
        }
    }

    /**
     * Restarts from page 1, then after 800 ms reloads and calls the onRefreshData hook.
     */
    private fun refreshData() {
        page = 1
        mRefreshLayout.postDelayed({
            loadData()
            onRefreshData()
        }, 800)
    }

    private fun loadMoreData() {
        // With totalPage 3: from page 2 it moves to 3 and loads; from page 3 it moves to 4, rolls
        // back to 3 and tells the adapter there is nothing more to load.
        page++
        if (page > totalPage) {
            page--
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            loadData()
        }
    }

    /**
     * Uses mAdapter, so call it only after initView has run.
     */
    protected fun setLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }

    protected fun closeRefreshLayout() {
        // Stops the spinner only if it is showing, posting the change to the view's queue.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.post { mRefreshLayout.isRefreshing = false }
        }
    }

    /**
     * Click hooks do nothing by default; subclasses override the ones they need.
     */
    open fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onItemChildClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onItemLongClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    open fun onItemChildLongClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }

    open fun onRightIconClickListener(view: View) {}

    /**
     * Sets only the image; visibility is decided once in initView from isRightIcon().
     */
    protected fun setRightIcon(res: Int) {
        mRightIcon.setImageResource(res)
    }

    open fun onRefreshData() {}

    // Java-style accessors that the subclasses call.
    protected fun setTotalPage(totalPage: Int) {
        // Writes the same field that loadMoreData compares page against.
        this.totalPage = totalPage
    }
}
