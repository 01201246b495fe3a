/*
 * Shows a paged, pull-to-refresh list of merchant shops. initData and onRefresh reset page to 1,
 * onLoadMore adds 1, and setPageSubtract takes 1 off. Every path then calls getMerchantShopData
 * with its own number argument. The list rows can fold or unfold in place. Tapping a row's
 * merchant area opens MerchantDetailActivity with the row's supplier_id under "merchant_id", the
 * key that screen reads.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMerchantShopBinding
import com.bradano.thirtymin.ui.home.adapter.MerchantShopAdapter
import com.bradano.thirtymin.ui.home.presenter.MerchantShopPresenter
import com.bradano.thirtymin.ui.home.view.MerchantShopView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 商铺
 */
class MerchantShopActivity : BaseMvpActivity<MerchantShopPresenter, ActivityMerchantShopBinding>(),
    MerchantShopView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemChildClickListener {

    /**
     * 商铺列表
     */
    private val merchantShopRecyclerViewAdapter: MerchantShopAdapter by lazy { MerchantShopAdapter() }

    override fun getViewBinding(): ActivityMerchantShopBinding =
        ActivityMerchantShopBinding.inflate(layoutInflater)

    override fun getPresenter(): MerchantShopPresenter =
        MerchantShopPresenter().also { it.view = this }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        binding.rvMerchantShop.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = merchantShopRecyclerViewAdapter
            // A zero change duration lets notifyItemChanged redraw a folded or unfolded row
            // without a change animation.
            itemAnimator?.changeDuration = 0
        }
    }

    override fun initData() {
        page = 1
        activityPresenter.getMerchantShopData(2000)
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry passes the same argument as initData but leaves page as it is, so it requests
            // whatever page is current.
            activityPresenter.getMerchantShopData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        merchantShopRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        merchantShopRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onRefresh() {
        // 页数
        page = 1
        activityPresenter.getMerchantShopData(3000)
    }

    override fun onLoadMore() {
        // 页数 累加
        page += 1
        // For example, after pages 1 and 2 have loaded, this requests page 3. setPageSubtract can
        // take the count back to 2.
        activityPresenter.getMerchantShopData(4000)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The bean is looked up by the adapter position. Its isUnfold flag lives on the data item,
        // so the fold state lasts across rebinds.
        val bean = merchantShopRecyclerViewAdapter.data[position]
        when (view.id) {
            R.id.ll_item_shrink -> {
                bean.isUnfold = !bean.isUnfold  // 展开收起状态取反
                merchantShopRecyclerViewAdapter.notifyItemChanged(position)
            }
            R.id.cl_merchant_info_view -> {
                val bundle = Bundle().apply {
                    // formatNullString is applied to the supplier_id before it is passed to the
                    // detail screen under "merchant_id".
                    putString("merchant_id", bean.supplier_id.formatNullString())
                }
                startToActivity(MerchantDetailActivity::class.java, bundle)
                // 事件跟踪
                EventTrackingUtils.uploadEventTracking("MerchantListClickMerchant") {
                    // The reported position is one-based, so the first row sends "1".
                    putString("ClickPosition", (position + 1).toString())
                }
            }
        }
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * 页数
     */
    private var page = 1

    override fun getPage(): Int = page

    override fun setPageSubtract() {
        // This has no lower bound, so calling it at page 1 gives 0.
        page--
    }

    override fun getMerchantShopAdapter(): MerchantShopAdapter {
        // This returns the same lazily created adapter that initView attached to the RecyclerView.
        return merchantShopRecyclerViewAdapter
    }

    override fun setTitle(): Int = R.string.merchant_shop
}
