/*
 * Shows a paged list of friend-assistance income records with pull-to-refresh and load-more, while
 * FriendsAssistanceIncomeDetailPresenter does the fetching. The activity owns the page counter and
 * the list adapter. It hands both to the presenter through the FriendsAssistanceIncomeDetailsView
 * getters, along with the refresh and status layouts. Each trigger first adjusts page and then
 * calls getFriendsAssistanceIncomeData with its own code: 2000 on first load and retry, 3000 on
 * refresh and 4000 on load more.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFriendsAssistanceIncomeDetailBinding
import com.bradano.thirtymin.ui.mine.adapter.FriendsAssistanceIncomeDetailAdapter
import com.bradano.thirtymin.ui.mine.presenter.FriendsAssistanceIncomeDetailPresenter
import com.bradano.thirtymin.ui.mine.view.FriendsAssistanceIncomeDetailsView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

//好友助力收益明细
class FriendsAssistanceIncomeDetailActivity :
    BaseMvpActivity<FriendsAssistanceIncomeDetailPresenter, ActivityFriendsAssistanceIncomeDetailBinding>(),
    FriendsAssistanceIncomeDetailsView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Current page, starting at 1, which the presenter reads through getPage; initData and
     * onRefresh reset it to 1, onLoadMore raises it and setPageSubtract lowers it.
     */
    private var page = 1
    /**
     * Built lazily on first use, so initView, addListener and the presenter (via
     * getIncomeListAdapter) all work on the same adapter instance.
     */
    private val incomeAdapter: FriendsAssistanceIncomeDetailAdapter by lazy { FriendsAssistanceIncomeDetailAdapter() }

    override fun getViewBinding(): ActivityFriendsAssistanceIncomeDetailBinding {
        return ActivityFriendsAssistanceIncomeDetailBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): FriendsAssistanceIncomeDetailPresenter {
        // Attaches this activity as the presenter's view so the presenter can reach the adapter,
        // layouts and page counter.
        return FriendsAssistanceIncomeDetailPresenter().apply { setView(this@FriendsAssistanceIncomeDetailActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvFriendsAssistanceIncome.run {
            layoutManager = LinearLayoutManager(context)
            adapter = incomeAdapter
        }
    }

    override fun initData() {
        page = 1
        activityPresenter.getFriendsAssistanceIncomeData(2000)
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun setTitle(): Int {
        return R.string.empty_string
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            titleBar(binding.clTitleView)
            statusBarDarkFont(false)
        }.init()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry reuses code 2000 but does not touch page, so it asks again for whatever page
            // is current.
            activityPresenter.getFriendsAssistanceIncomeData(2000)
        }
        binding.ivBack.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Load-more callbacks come from the adapter's load-more module rather than from the
        // RecyclerView itself.
        incomeAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> back()
        }
    }

    override fun onRefresh() {
        page = 1
        activityPresenter.getFriendsAssistanceIncomeData(3000)
    }

    override fun onLoadMore() {
        // Raised before the request so getPage already returns the page to fetch; e.g. after page
        // 1 is shown, page becomes 2 and page 2 is requested.
        page++
        activityPresenter.getFriendsAssistanceIncomeData(4000)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getIncomeListAdapter(): FriendsAssistanceIncomeDetailAdapter {
        return incomeAdapter
    }

    override fun getPage(): Int {
        return page
    }

    /**
     * Undoes one onLoadMore increment, e.g. 3 back to 2, so the next load-more asks for page 3
     * again.
     */
    override fun setPageSubtract() {
        page--
    }
}
