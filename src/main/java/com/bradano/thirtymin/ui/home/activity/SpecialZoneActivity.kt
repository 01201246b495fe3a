/*
 * Shows the special-zone screen: an image banner above a paged list with pull-to-refresh and
 * load-more, backed by SpecialZonePresenter. The activity owns the page counter and the list
 * adapter, and the presenter reads them back through getPage and getSpecialZoneAdapter. initView
 * wires up the banner and list. initData and onRefresh reset page to 1 and fetch both the banner
 * and the list, while onLoadMore advances page before fetching. Each trigger hands
 * getSpecialZoneData its own code, and the retry button reuses the initial-load code.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.visible
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivitySpecialZoneBinding
import com.bradano.thirtymin.ui.home.adapter.SpecialZoneAdapter
import com.bradano.thirtymin.ui.home.presenter.SpecialZonePresenter
import com.bradano.thirtymin.ui.home.view.SpecialZoneView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class SpecialZoneActivity :
    BaseMvpActivity<SpecialZonePresenter, ActivitySpecialZoneBinding>(),
    SpecialZoneView,
    OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnItemChildClickListener,
    OnItemClickListener,
    OnBannerListener<String> {

    /**
     * Current list page, read by the presenter through getPage. It is set to 1 before a first or
     * refreshed load, raised by one before each load-more, and lowered by setPageSubtract.
     */
    private var page = 1

    /** 特色专区适配器 */
    private val specialZoneRecyclerViewAdapter by lazy { SpecialZoneAdapter() }

    override fun getViewBinding(): ActivitySpecialZoneBinding =
        ActivitySpecialZoneBinding.inflate(layoutInflater)

    /**
     * The presenter gets this activity as its view so it can call back into setBannerData, getPage
     * and the other SpecialZoneView methods.
     */
    override fun getPresenter(): SpecialZonePresenter = SpecialZonePresenter().also {
        it.view = this
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)
        initBannerView()
        binding.rvSpecialZone.run {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(
                NormalLinearDecoration(R.dimen.dp_8)
            )
            adapter = specialZoneRecyclerViewAdapter
        }
    }

    override fun initData() {
        // 获取Banner数据
        activityPresenter.getBannerData()
        // 获取特色专区列表
        page = 1
        activityPresenter.getSpecialZoneData(2000)
    }

    override fun addListener() {
        // Retry requests only the list, using the initial-load code and the page value as it
        // currently stands; the banner is not fetched again.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getSpecialZoneData(2000)
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        specialZoneRecyclerViewAdapter.loadMoreModule.setOnLoadMoreListener(this)
        specialZoneRecyclerViewAdapter.setOnItemClickListener(this)
        specialZoneRecyclerViewAdapter.setOnItemChildClickListener(this)
        binding.banner.setOnBannerListener(this)
    }

    override fun onRefresh() {
        // 获取Banner数据
        activityPresenter.getBannerData()
        // 获取特色专区列表
        page = 1
        activityPresenter.getSpecialZoneData(3000)
    }

    /**
     * Page is raised before the request so that the presenter, reading getPage, asks for the next
     * page; for example, after a refresh page goes from 1 to 2.
     */
    override fun onLoadMore() {
        // 获取特色专区列表
        page++
        activityPresenter.getSpecialZoneData(4000)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = specialZoneRecyclerViewAdapter.getItem(position)
        startToActivity(
            ServiceDetailActivity::class.java,
            bundleOf(
                "id" to item.goods_id.formatNullString()
            )
        )
        // ClickPosition is one-based: tapping the first row, at position 0, reports "1".
        EventTrackingUtils.uploadEventTracking("DiscountsServiceClick") {
            putString("ClickPosition", (position + 1).toString())
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only taps on the merchant view are handled, and they open the merchant detail with the
        // row's supplier_id.
        val bean = specialZoneRecyclerViewAdapter.data[position]
        when (view.id) {
            R.id.ll_merchant -> {
                startToActivity(
                    MerchantDetailActivity::class.java,
                    bundleOf(
                        "merchant_id" to bean.supplier_id,
                    )
                )
            }
        }
    }

    override fun OnBannerClick(data: String?, position: Int) {
        // The banner's data string is ignored; only the index is passed to the presenter.
        activityPresenter.bannerClick(position)
    }

    override fun getSwipeRefreshLayout(): androidx.swiperefreshlayout.widget.SwipeRefreshLayout =
        binding.swipeRefreshLayout

    override fun getMultipleStatusLayout(): com.bradano.thirtymin.widget.MultipleStatusLayout =
        binding.multipleStatusLayout

    override fun setBannerData(list: List<String>) {
        binding.banner.run {
            setDatas(list)
            // Makes the banner visible after its images are set.
            visible()
        }
    }

    override fun getSpecialZoneAdapter(): SpecialZoneAdapter =
        specialZoneRecyclerViewAdapter

    override fun getPage(): Int = page

    /**
     * Steps page back by one, so the next onLoadMore asks for the same page number again.
     */
    override fun setPageSubtract() {
        page--
    }

    override fun setTitle() = R.string.special_zone

    private fun initBannerView() {
        // Created with no data, because the images arrive later through setBannerData; each one is
        // loaded from its string with loadImage.
        val bannerAdapter = object : BannerImageAdapter<String>(null) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: String?,
                position: Int,
                size: Int
            ) {
                holder?.imageView?.loadImage(data)
            }
        }
        // Ties the banner to this activity's lifecycle and adds a circle indicator before
        // attaching the adapter.
        binding.banner
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(context))
            .setAdapter(bannerAdapter)
    }

}
