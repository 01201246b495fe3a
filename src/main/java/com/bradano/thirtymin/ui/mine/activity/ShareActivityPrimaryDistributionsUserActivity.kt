/*
 * Shows a paged, pull-to-refresh list of first-level distribution users and lets the user open one
 * to see the users under them. The activity owns the adapter and the page number and exposes both
 * through the view getters, so the presenter reads the page and fills the adapter. The initial
 * load, retry, refresh and load-more all call the same presenter method, each with its own code.
 * Tapping an item's enter view opens the second-level screen for that item's relation user.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityShareActivityPrimaryDistributionsUserBinding
import com.bradano.thirtymin.ui.mine.adapter.ShareActivityPrimaryDistributionsUserAdapter
import com.bradano.thirtymin.ui.mine.presenter.ShareActivityPrimaryDistributionsUserPresenter
import com.bradano.thirtymin.ui.mine.view.ShareActivityPrimaryDistributionsUserView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

/**
 * 分享活动 - 一级分销的用户
 */
class ShareActivityPrimaryDistributionsUserActivity : BaseMvpActivity<ShareActivityPrimaryDistributionsUserPresenter, ActivityShareActivityPrimaryDistributionsUserBinding>(), ShareActivityPrimaryDistributionsUserView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {
    override fun getViewBinding() = ActivityShareActivityPrimaryDistributionsUserBinding.inflate(layoutInflater)

    override fun getPresenter() = ShareActivityPrimaryDistributionsUserPresenter().also { it.setView(this) }

    /**
     * One-based page number that the presenter reads through getPage. It is reset to 1 before each
     * first-page request and raised by one on each load-more.
     */
    private var page = 1
    private val primaryDistributionsUserAdapter by lazy { ShareActivityPrimaryDistributionsUserAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvPrimaryDistributionsUser.run {
            layoutManager = LinearLayoutManager(context)
            adapter = primaryDistributionsUserAdapter
        }
    }

    override fun initData() {
        page = 1
        // The initial load passes 2000, refresh passes 3000 and load-more passes 4000, so the
        // presenter gets a distinct code for each trigger.
        activityPresenter.getShareActivityPrimaryDistributionsUserData(2000)
    }


    override fun addListener() {
        // Retry sends the initial-load code again but leaves page as it is.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getShareActivityPrimaryDistributionsUserData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The adapter's load-more module calls onLoadMore when the list reaches its end.
        primaryDistributionsUserAdapter.loadMoreModule.setOnLoadMoreListener(this)
        primaryDistributionsUserAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        page = 1
        activityPresenter.getShareActivityPrimaryDistributionsUserData(3000)
    }

    override fun onLoadMore() {
        // The page is raised before the request is sent, so the first load-more after page 1 asks
        // for page 2.
        page++
        activityPresenter.getShareActivityPrimaryDistributionsUserData(4000)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ll_enter) {
            // position indexes the adapter's current data, so it selects the row whose enter view
            // was tapped.
            val bean = primaryDistributionsUserAdapter.data[position]
            val bundle = Bundle()
            // The second-level screen reads this "merchant_id" key back as the user whose downline
            // it lists.
            bundle.putString("merchant_id", bean.relation_user_id.formatNullString())
            startToActivity(ShareActivitySecondaryDistributionsUserActivity::class.java, bundle)
        }
    }

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getPage() = page

    override fun getShareActivityPrimaryDistributionsUserAdapter() = primaryDistributionsUserAdapter

    /**
     * Undoes one onLoadMore increment so the next load-more asks for the same page again. For
     * example, page 3 drops back to 2, and the next onLoadMore requests 3.
     */
    override fun setPageSubtract() {
        page--
    }

    override fun setTitle() = R.string.primary_distributions_user
}
