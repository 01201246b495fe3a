/*
 * Shows a paged list of the current user's first-level distribution users in a RecyclerView inside
 * a swipe-refresh layout. Tapping a row's ll_enter child opens SecondaryDistributionsUserActivity
 * with that row's relation_user_id. Both onInitData and pull-to-refresh reset page to 1 and fetch
 * after an 800 ms delay. getPrimaryDistributionsUserList requests 10 rows per page and replaces
 * the adapter data on page 1 but appends it on later pages. The shared page and totalPage fields
 * drive paging: the first page's pager sets totalPage and enables load-more, and loadMoreData only
 * requests pages up to totalPage.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.shareactivities.adapter.PrimaryDistributionsUserAdapter
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PrimaryDistributionsListBean
import com.bradano.thirtymin.netapi.NetApi
import kotlinx.android.synthetic.main.activity_primary_distributions.*

/**
 * 分销联盟-普通用户-我的用户（一代二代用户信息）
 */
class PrimaryDistributionsUserActivity : BaseActivity() {

    // One-based page number sent with the next request; page 1 means replace the list, higher
    // pages mean append.
    private var page = 1
    // Upper bound for load-more, written only from a first-page response whose page_count exceeds
    // 1, so it otherwise stays at its previous value.
    private var totalPage = 1
    // Assigned in onInitView; Kotlin throws UninitializedPropertyAccessException if addListener or
    // a response reads it before that.
    private lateinit var mAdapter: PrimaryDistributionsUserAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_primary_distributions
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(mContext, R.color.share_activity_color))
        rv_primary_distributions_user.run {
            // Starts with no data; rows arrive only from the first successful response.
            mAdapter = PrimaryDistributionsUserAdapter(null)
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                NormalLLRVDecoration(
                    mContext,
                    resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
            adapter = mAdapter
        }
        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
        refresh_layout.setOnRefreshListener { refreshData() }
    }

    override fun onInitData() {
        refresh_layout.isEnabled = false
        // Posted so the spinner is turned on from the message queue rather than synchronously
        // during initialisation.
        refresh_layout.post { refresh_layout.isRefreshing = true }
        page = 1
        // The first request runs 800 ms later on refresh_layout's handler, with page already reset
        // to 1.
        refresh_layout.postDelayed({ getPrimaryDistributionsUserList() }, 800)
        refresh_layout.isEnabled = true
    }

    override fun addListener() {
        iv_back.setOnClickListener { back() }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ll_enter) { // 查看二代
                    // position is an index into the adapter's current data list, which holds both
                    // first-page and appended rows.
                    val listBean = mAdapter.data[position]
                    val bundle = Bundle()
                    bundle.putString("id", listBean.relation_user_id)
                    openActivity(SecondaryDistributionsUserActivity::class.java, bundle)
                }
            }
    }

    /**
     * 获取一代二代用户列表信息
     */
    @SuppressLint("CheckResult")
    private fun getPrimaryDistributionsUserList() {
        val requestMap = RequestMap()
        requestMap.put("user_id", BaseApplication.user_id)
        requestMap.put("page", "" + page)
        requestMap.put("page_size", "10")
        HttpUtils.getInstance(mContext)
            .retofitClinet
            .builder(NetApi::class.java)
            .getPrimaryDistributionsList(requestMap.sign())
            .compose(bindToLifecycle())
            .compose(DefaultTransformer<PrimaryDistributionsListBean>())
            .subscribe({
                it?.let {
                    val pager = it.pager
                    // Only the first page's pager is read. For example, page_count 3 sets
                    // totalPage to 3 and registers load-more for pages 2 and 3; page_count 1
                    // registers nothing.
                    if (pager != null && page == 1) {// 第一页
                        if (pager.page_count > 1) {
                            totalPage = pager.page_count
                            setLoadMore()
                        }
                    }
                    val lists = it.lists
                    // A non-empty list closes the spinner and replaces the data on page 1, or
                    // finishes the load-more footer and appends on later pages.
                    if (lists != null && lists.isNotEmpty()) {
                        if (page == 1) {
                            closeRefreshLayout()
                            addEmptyView()
                            mAdapter.setNewData(it.lists)
                        } else {
                            mAdapter.loadMoreModule.loadMoreComplete()
                            mAdapter.addData(it.lists)
                        }
                    } else {
                        // An empty list clears the data on page 1 so the empty view shows, or
                        // marks load-more as ended on later pages.
                        if (page == 1) {
                            closeRefreshLayout()
                            addEmptyView()
                            mAdapter.setNewData(null)
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }, {
                val throwable = it as ResponeThrowable
                if (page == 1) {
                    closeRefreshLayout()
                    addEmptyView()
                    mAdapter.setNewData(null)
                } else {
                    // On a later page, code 202 is treated as no more data and any other code as a
                    // failed load.
                    if (throwable.code == 202) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            })
    }

    /** 刷新 */
    private fun refreshData() {
        // Only page is reset here; totalPage keeps its earlier value unless the new first page
        // reports page_count above 1.
        page = 1
        refresh_layout.postDelayed({
            getPrimaryDistributionsUserList()
        }, 800)
    }

    /** 加载更多 */
    private fun loadMoreData() {
        // For example, with totalPage 3 and page 3, page becomes 4, which is above 3, so it
        // reverts to 3 and ends load-more without sending a request.
        page++
        if (page > totalPage) {
            page--
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            getPrimaryDistributionsUserList()
        }
    }

    /** 设置加载更多 */
    private fun setLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }

    private fun closeRefreshLayout() {
        // The spinner is hidden only if it is showing, and the call is posted to match the posted
        // start in onInitData.
        if (refresh_layout.isRefreshing) {
            refresh_layout.post { refresh_layout.isRefreshing = false }
        }
    }

    /** 设置空数据 */
    private fun addEmptyView() {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val findViewById = view.findViewById<AppCompatTextView>(R.id.text)
        findViewById.text = getString(R.string.none_data)
        // A fresh view is inflated and set on every first-page response; the adapter shows it when
        // its data is empty.
        mAdapter.setEmptyView(view)
    }
}
