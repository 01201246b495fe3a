/*
 * Shows the share-activity income summary and a paged list of income entries, with the presenter
 * doing all the loading. The activity owns the page counter and the list adapter. It exposes them,
 * the two status layouts and the swipe layout through getters for the presenter to read and fill,
 * and the presenter pushes summary texts back through the setters. Startup requests only the
 * summary. Pull-to-refresh, load more and the list's retry button each request list data with
 * their own code, while the summary layout's retry repeats the summary request.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityShareActivityIncomeDetailBinding
import com.bradano.thirtymin.ui.mine.adapter.ShareActivityIncomeDetailListAdapter
import com.bradano.thirtymin.ui.mine.presenter.ShareActivityIncomeDetailPresenter
import com.bradano.thirtymin.ui.mine.view.ShareActivityIncomeDetailView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 活动分享收益明细 Activity。
 */
class ShareActivityIncomeDetailActivity :
    BaseMvpActivity<ShareActivityIncomeDetailPresenter, ActivityShareActivityIncomeDetailBinding>(),
    ShareActivityIncomeDetailView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Current list page, starting at 1. Refresh resets it, load more raises it before the request,
     * and setPageSubtract lowers it; for example, two load-mores give 3 and a refresh brings it
     * back to 1.
     */
    private var page = 1
    /**
     * Created on first use, so initView and the presenter's getter share one adapter instance.
     */
    private val incomeDetailListAdapter: ShareActivityIncomeDetailListAdapter by lazy { ShareActivityIncomeDetailListAdapter() }

    override fun getViewBinding(): ActivityShareActivityIncomeDetailBinding = ActivityShareActivityIncomeDetailBinding.inflate(layoutInflater)

    /**
     * Binds this activity as the presenter's view, so the presenter can call the getters and
     * setters below.
     */
    override fun getPresenter(): ShareActivityIncomeDetailPresenter = ShareActivityIncomeDetailPresenter().apply {
        setView(this@ShareActivityIncomeDetailActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvIncomeDetail.run {
            layoutManager = LinearLayoutManager(context)
            adapter = incomeDetailListAdapter
        }
    }

    override fun initData() {
        activityPresenter.getShareActivityIncomeDetailInfoData()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getShareActivityIncomeDetailInfoData()
        }
        binding.multipleStatusLayoutList.setOnRetryClickListener {
            // Retrying the list leaves page unchanged, so it requests whatever page the counter
            // currently holds.
            activityPresenter.getShareActivityIncomeDetailListData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        incomeDetailListAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        /* ======================================== 下拉刷新 ======================================== */
        page = 1
        activityPresenter.getShareActivityIncomeDetailListData(3000)
    }

    /**
     * Increments before requesting, so the presenter reading getPage() gets the next page number.
     */
    override fun onLoadMore() {
        /* ======================================== 加载更多 ======================================== */
        page++
        activityPresenter.getShareActivityIncomeDetailListData(4000)
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getMultipleStatusLayoutList(): MultipleStatusLayout = binding.multipleStatusLayoutList

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun setTotalIncome(income: CharSequence) {
        binding.tvTotalIncome.text = income
    }

    override fun setThisWeekIncome(income: String) {
        binding.tvThisWeekIncome.text = income
    }

    override fun setLastWeekIncome(income: String) {
        binding.tvLastWeekIncome.text = income
    }

    override fun setThisMonthIncome(income: String) {
        binding.tvThisMonthIncome.text = income
    }

    override fun setLastMonthIncome(income: String) {
        binding.tvLastMonthIncome.text = income
    }

    override fun getPage(): Int = page

    /**
     * Undoes one increment made by onLoadMore, so a later load more asks for the same page again.
     */
    override fun setPageSubtract() {
        page--
    }

    override fun getShareActivityIncomeDetailListAdapter(): ShareActivityIncomeDetailListAdapter = incomeDetailListAdapter

    override fun setTitle(): Int = R.string.income_list
}
