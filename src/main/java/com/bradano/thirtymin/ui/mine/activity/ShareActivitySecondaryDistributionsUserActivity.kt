/*
 * Lists the second-level distribution users under one relation user, whose id arrives as
 * "merchant_id" inside the "data" bundle extra. initData needs a non-blank id before it makes any
 * request; otherwise it only shows an error dialog. As on the first-level screen, the presenter
 * reads the page, the user id and the adapter through the view getters. Refresh and load-more
 * share one presenter method and pass different codes. The page goes back to 1 on refresh, moves
 * up on load-more and is rolled back through setPageSubtract.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityShareActivitySecondaryDistributionsUserBinding
import com.bradano.thirtymin.ui.mine.adapter.ShareActivitySecondaryDistributionsUserAdapter
import com.bradano.thirtymin.ui.mine.presenter.ShareActivitySecondaryDistributionsUserPresenter
import com.bradano.thirtymin.ui.mine.view.ShareActivitySecondaryDistributionsUserView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

/**
 * 分享活动 - 二级分销的用户
 */
class ShareActivitySecondaryDistributionsUserActivity : BaseMvpActivity<ShareActivitySecondaryDistributionsUserPresenter, ActivityShareActivitySecondaryDistributionsUserBinding>(), ShareActivitySecondaryDistributionsUserView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    override fun getViewBinding() = ActivityShareActivitySecondaryDistributionsUserBinding.inflate(layoutInflater)

    override fun getPresenter() = ShareActivitySecondaryDistributionsUserPresenter().also { it.setView(this) }

    private var page = 1
    private val secondaryDistributionsUserAdapter by lazy { ShareActivitySecondaryDistributionsUserAdapter() }
    /**
     * This stays empty until a non-blank "merchant_id" arrives. getRelationUserId returns it.
     */
    private var userId = ""

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvSecondaryDistributionsUser.run {
            layoutManager = LinearLayoutManager(context)
            adapter = secondaryDistributionsUserAdapter
        }
    }

    override fun initData() {
        // When the bundle is missing, no request is made and only the error dialog appears.
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            // The "" default means userId is never null when the key is absent. isNotBlank also
            // rejects a whitespace-only id such as " ".
            userId = bundle.getString("merchant_id", "")
            if (userId.isNotBlank()) {
                page = 1
                // 2000 is the same code used for the initial load on the first-level screen.
                activityPresenter.getShareActivitySecondaryDistributionsUserData(2000)
            } else {
                showErrorTipsDialog()
            }
        } else {
            showErrorTipsDialog()
        }

    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getShareActivitySecondaryDistributionsUserData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        secondaryDistributionsUserAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        // Refresh restarts from the first page and passes 3000 as its code.
        page = 1
        activityPresenter.getShareActivitySecondaryDistributionsUserData(3000)
    }

    override fun onLoadMore() {
        // The page is raised before the request, so the presenter fetches the next page and passes
        // 4000 as its code.
        page++
        activityPresenter.getShareActivitySecondaryDistributionsUserData(4000)
    }

    override fun getSwipeRefreshLayout() = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    /**
     * The presenter takes the relation user id from here for each request.
     */
    override fun getRelationUserId() = userId

    override fun getPage() = page

    /**
     * Reverses one onLoadMore increment so the same page is requested again on the next load-more,
     * for example 3 back to 2.
     */
    override fun setPageSubtract() {
        page--
    }

    override fun getShareActivitySecondaryDistributionsUserAdapter() = secondaryDistributionsUserAdapter

    override fun setTitle() = R.string.secondary_distributions_user
}
