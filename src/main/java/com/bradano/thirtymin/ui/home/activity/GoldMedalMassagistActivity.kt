/*
 * Lists gold-medal massagists with pull-to-refresh and paged loading, and opens a massagist's or
 * merchant's detail page on tap. Every load goes through getGoldMedalMassagistData with a
 * different integer: 2000 for the first load and retry, 3000 for a refresh and 4000 for a
 * load-more. The page field is shared with the presenter through GoldMedalMassagistView. The
 * activity sets or bumps page before each call, and setPageSubtract steps it back by one. Row taps
 * also upload event-tracking records.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityGoldMedalMassagistBinding
import com.bradano.thirtymin.ui.home.adapter.GoldMedalMassagistAdapter
import com.bradano.thirtymin.ui.home.presenter.GoldMedalMassagistPresenter
import com.bradano.thirtymin.ui.home.view.GoldMedalMassagistView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 *  Description:金牌技师列表
 */
class GoldMedalMassagistActivity :
    BaseMvpActivity<GoldMedalMassagistPresenter, ActivityGoldMedalMassagistBinding>(),
    GoldMedalMassagistView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener {

    /**
     * Number of the page to request, starting at 1; it is declared by the view interface, so the
     * view's consumer can read and write it.
     */
    override var page = 1

    private val massagistRecyclerViewAdapter: GoldMedalMassagistAdapter by lazy { GoldMedalMassagistAdapter() }

    override fun getViewBinding(): ActivityGoldMedalMassagistBinding =
        ActivityGoldMedalMassagistBinding.inflate(layoutInflater)

    override fun getPresenter() = GoldMedalMassagistPresenter().apply { setView(this@GoldMedalMassagistActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvMassagist.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_4, R.color.transparent))
            adapter = massagistRecyclerViewAdapter
        }
    }

    override fun initData() {
        // The entry event is uploaded right after the request starts, not after it finishes.
        activityPresenter.getGoldMedalMassagistData(2000)
        EventTrackingUtils.uploadEventTracking("EnterDBZ")
    }

    override fun addListener() {
        // Retry repeats the 2000 request without resetting page, so it reuses the current page
        // value.
        binding.multipleStatusLayout.setOnRetryClickListener {
            //获取金牌技师
            activityPresenter.getGoldMedalMassagistData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        massagistRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        massagistRecyclerViewAdapter.setOnItemClickListener(this)
        massagistRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override val multipleStatusLayout: MultipleStatusLayout get() = binding.multipleStatusLayout

    /**
     * Decrements page with no lower bound; after a load-more it restores the previous value, e.g.
     * 3 back to 2.
     */
    override fun setPageSubtract() {
        page--
    }

    override val massagistAdapter: GoldMedalMassagistAdapter get() = massagistRecyclerViewAdapter

    override fun onRefresh() {
        // A refresh starts over from page 1, so later load-more calls count up from 2.
        page = 1
        activityPresenter.getGoldMedalMassagistData(3000)
    }

    override fun onLoadMore() {
        // page is bumped before the request, so the presenter sees the page being asked for: 1
        // becomes 2 on the first load-more.
        page++
        activityPresenter.getGoldMedalMassagistData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = massagistRecyclerViewAdapter.getItem(position)
        //跳转到技师详情
        Bundle().let {
            it.putString("id",formatNullString(item.massage_id))
            startToActivity(MassagistDetailActivity::class.java,it)
        }
        //点击金牌技师
        EventTrackingUtils.uploadEventTracking("DBZClickMassagist"){
            // The tracked position is 1-based: the first row, position 0, is sent as "1".
            putString("ClickPosition",(position + 1).toString())
            putString("MassagistId",formatNullString(item.massage_id))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on ll_merchant_view are handled, and other child clicks are ignored; the
        // merchant id comes from the row's supplier_id.
        when (view.id) {
            R.id.ll_merchant_view -> {
                val item =
                    massagistRecyclerViewAdapter.data[position]
                Bundle().let {bundle->
                    bundle.putString("merchant_id",formatNullString(item.supplier_id))
                    startToActivity(MerchantDetailActivity::class.java,bundle)
                }
            }
        }
    }

    override fun setTitle(): Int = R.string.gold_medal_massagist
}
