/*
 * Shows a paged list of friend-assistance records under a title that carries the helper count,
 * with the same refresh and load-more flow as the income detail screen. The count comes from the
 * "number" string in the "data" bundle extra and is used only for the title.
 * FriendsAssistanceNumberDetailPresenter loads the list and reads page, the adapter and the
 * layouts through FriendsAssistanceNumberDetailView. Each trigger sets page first, then calls
 * getFriendsAssistanceNumberData: 2000 for first load and retry, 3000 for refresh, 4000 for load
 * more.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFriendsAssistanceNumberDetailBinding
import com.bradano.thirtymin.ui.mine.adapter.FriendsAssistanceNumberDetailAdapter
import com.bradano.thirtymin.ui.mine.presenter.FriendsAssistanceNumberDetailPresenter
import com.bradano.thirtymin.ui.mine.view.FriendsAssistanceNumberDetailView
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

//好友助力数量明细
class FriendsAssistanceNumberDetailActivity :
    BaseMvpActivity<FriendsAssistanceNumberDetailPresenter, ActivityFriendsAssistanceNumberDetailBinding>(),
    FriendsAssistanceNumberDetailView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Current page read by the presenter through getPage; only its initializer and onRefresh set
     * it to 1, since initData here leaves it unchanged.
     */
    private var page = 1
    /**
     * Lazily created once and shared by initView, addListener and the presenter through
     * getNumberListAdapter.
     */
    private val numberAdapter: FriendsAssistanceNumberDetailAdapter by lazy { FriendsAssistanceNumberDetailAdapter() }

    override fun getViewBinding(): ActivityFriendsAssistanceNumberDetailBinding {
        return ActivityFriendsAssistanceNumberDetailBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): FriendsAssistanceNumberDetailPresenter {
        // Attaches this activity as the presenter's view so the presenter can call back into the
        // getters below.
        return FriendsAssistanceNumberDetailPresenter().apply { setView(this@FriendsAssistanceNumberDetailActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvFriendsAssistanceNumber.run {
            layoutManager = LinearLayoutManager(context)
            adapter = numberAdapter
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            titleBar(binding.clTitleView)
            statusBarDarkFont(false)
        }.init()
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun setTitle(): Int {
       return R.string.empty_string
    }

    override fun initData() {
        // A null or empty number gives a title with 0; e.g. number "5" yields the
        // friends_assistance text, then 5, then the ren text.
        intent.getBundleExtra("data")?.run {
            val number = getString("number", "")
            binding.tvTitle.text = if (!number.isNullOrEmpty()) {
                "${R.string.friends_assistance.resIdToString()}$number${R.string.ren.resIdToString()}"
            } else {
                "${R.string.friends_assistance.resIdToString()}0${R.string.ren.resIdToString()}"
            }
        } ?: kotlin.run {
            // Reached only when the "data" bundle extra is absent, because the run block above
            // returns Unit and never null.
            binding.tvTitle.text = "${R.string.friends_assistance.resIdToString()}0${R.string.ren.resIdToString()}"
        }
        // First list request, using the same code 2000 as the retry listener.
        activityPresenter.getFriendsAssistanceNumberData(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry leaves page as it is and repeats the request for the current page.
            activityPresenter.getFriendsAssistanceNumberData(2000)
        }
        binding.ivBack.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Load-more events come from the adapter's load-more module.
        numberAdapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> back()
        }
    }

    override fun onRefresh() {
        page = 1
        activityPresenter.getFriendsAssistanceNumberData(3000)
    }

    override fun onLoadMore() {
        // Incremented before the call so getPage hands the presenter the next page; e.g. 2 becomes
        // 3 and page 3 is fetched.
        page++
        activityPresenter.getFriendsAssistanceNumberData(4000)
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getNumberListAdapter(): FriendsAssistanceNumberDetailAdapter {
        return numberAdapter
    }

    override fun getPage(): Int {
        return page
    }

    /**
     * Reverses one onLoadMore step, e.g. 3 back to 2, so the same page is requested on the next
     * load-more.
     */
    override fun setPageSubtract() {
        page--
    }
}
