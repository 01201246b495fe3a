/*
 * Shows a paged list of users for the "id" passed in the intent extras, fetched from the network
 * ten per page. onInitView sets up the RecyclerView and pull-to-refresh, and onInitData shows the
 * spinner and then requests page 1 after a delay. The response handler replaces the list on page 1
 * and appends on later pages. The page and totalPage fields are shared by the first load, the
 * refresh path and the load-more path, and load-more is only wired up once page 1 reports more
 * than one page.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.shareactivities.adapter.SecondaryDistributionsUserAdapter
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.SecondaryDistributionsListBean
import com.bradano.thirtymin.netapi.NetApi
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_secondary_distributions_user.*

class SecondaryDistributionsUserActivity : BaseActivity() {

    private lateinit var mAdapter: SecondaryDistributionsUserAdapter
    // Assigned in onInitData from the "id" extra, which defaults to an empty string when the key
    // is absent.
    private lateinit var id: String
    // One-based number of the page last requested; load-more advances it and failures roll it
    // back.
    private var page = 1
    // Stays 1 unless the first page reports page_count above 1, so a single-page result never
    // enables paging.
    private var totalPage = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_secondary_distributions_user
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(mContext, R.color.share_activity_color))

        val rv = findViewById<RecyclerView>(R.id.rv_secondary_distributions_user)
        mAdapter = SecondaryDistributionsUserAdapter(null)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.addItemDecoration(
            NormalLLRVDecoration(
                mContext,
                rv.resources.getDimensionPixelSize(R.dimen.dp_1),
                R.color.Bg_gray
            )
        )
        rv.adapter = mAdapter

        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
        refresh_layout.setOnRefreshListener { refreshData() }
    }

    override fun onInitData() {
        intent.extras?.let {
            id = it.getString("id", "")

            refresh_layout.isEnabled = false
            // Posted rather than set directly, so the spinner is applied once the layout has been
            // laid out.
            refresh_layout.post { refresh_layout.isRefreshing = true }

            page = 1
            // The first request starts 800 ms later, so the spinner is visible before results
            // arrive.
            refresh_layout.postDelayed({ getSecondaryDistributionsUserList() }, 800)
            refresh_layout.isEnabled = true
        }
    }

    override fun addListener() {
        iv_back.setOnClickListener { back() }
    }

    @SuppressLint("CheckResult")
    private fun getSecondaryDistributionsUserList() {
        val map = RequestMap()
        map["user_id"] = id
        map["page"] = page.toString()
        map["page_size"] = "10"
        HttpUtils.getInstance(mContext)
            .retofitClinet
            .builder(NetApi::class.java)
            .getSecondaryDistributionsList(map.sign())
            .compose(bindToLifecycle())
            .compose(DefaultTransformer())
            .subscribe(
                Consumer {
                    it?.apply {
                        //分页
                        pager?.apply {
                            // Qualified with the activity so it means the activity's page counter,
                            // whatever members pager has. For example, with page_count 3 on page
                            // 1, totalPage becomes 3 and the load-more listener is registered.
                            if (this@SecondaryDistributionsUserActivity.page == 1 && page_count > 1) {
                                totalPage = page_count
                                setLoadMore()
                            }
                        }
                        //数据
                        if (lists.isNullOrEmpty()) {
                            //没有数据
                            if (page == 1) {
                                closeRefreshLayout()
                                // The empty view is set on every page-1 result; the adapter only
                                // displays it when it holds no items.
                                addEmptyView()
                                mAdapter.setNewData(null)
                            } else {
                                // An empty later page means the server has no more rows, so
                                // load-more is closed instead of retried.
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        } else {
                            //有数据
                            if (page == 1) {
                                closeRefreshLayout()
                                addEmptyView()
                                mAdapter.setNewData(lists)
                            } else {
                                mAdapter.loadMoreModule.loadMoreComplete()
                                mAdapter.addData(lists)
                            }
                        }
                    }
                },
                Consumer {
                    // Page-1 failures clear the list and show the empty view; later-page failures
                    // are split by code below.
                    val error = it as ResponeThrowable
                    if (page == 1) {
                        closeRefreshLayout()
                        addEmptyView()
                        mAdapter.setNewData(null)
                    } else {
                        // Code 202 is handled like an empty page, marking the end of the list.
                        if (error.code == 202) {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            // The counter is stepped back so that the retry triggered by
                            // loadMoreFail requests the same page again.
                            page--
                            mAdapter.loadMoreModule.loadMoreFail()
                        }
                    }
                }
            )
    }

    // Resets to page 1 so the delayed fetch goes down the replace-data branch instead of
    // appending.
    private fun refreshData() {
        page = 1
        refresh_layout.postDelayed(
            {
                getSecondaryDistributionsUserList()
            },
            800
        )
    }

    // Example: with totalPage 3 and page 3, page becomes 4, which exceeds 3, so it is restored to
    // 3 and the end is shown without a request.
    private fun loadMoreData() {
        page++
        if (page > totalPage) {
            page--
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            getSecondaryDistributionsUserList()
        }
    }

    private fun setLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }

    // Only acts while the spinner is showing; the post queues the change behind the earlier post
    // that turned it on.
    private fun closeRefreshLayout() {
        if (refresh_layout.isRefreshing) {
            refresh_layout.post { refresh_layout.isRefreshing = false }
        }
    }

    private fun addEmptyView() {
        // A new view is inflated with no parent on each call, so every page-1 result installs a
        // fresh empty view.
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val emptyText = emptyView.findViewById<AppCompatTextView>(R.id.text)
        emptyText.text = getString(R.string.none_data)
        mAdapter.setEmptyView(emptyView)
    }
}
