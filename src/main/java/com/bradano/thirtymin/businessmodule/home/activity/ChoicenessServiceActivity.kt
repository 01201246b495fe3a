/*
 * Shows a pull-to-refresh, two-column grid of service items that is filled page by page from the
 * presenter, using the city ID stored on the device and the current page number. onInitView sets
 * up the views, onInitData starts the first load, and results come back through getHomeServiceData
 * or onError. Both methods read mPage to decide whether to replace the list (page 1) or extend it
 * (later pages). Tapping an item or its merchant area opens a detail screen and, for the first ten
 * positions, uploads an analytics event.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HomeServiceAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeServiceBean
import com.bradano.thirtymin.businessmodule.home.presenter.HomeServicePresenter
import com.bradano.thirtymin.businessmodule.home.view.HomeServiceView
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import kotlinx.android.synthetic.main.fragment_title_list.*

class ChoicenessServiceActivity : BaseMvpActivity<HomeServicePresenter>(), HomeServiceView {

    private lateinit var mHomeServiceAdapter: HomeServiceAdapter

    // Page being requested, starting at 1; loadMoreData raises it before a request and lowers it
    // again when the page is past the end or the request fails.
    private var mPage = 1
    // Set only when the first page reports more than one page; otherwise it stays 1.
    private var mTotalPage = 1

    // Each call builds a new presenter with this activity as its view.
    override fun getP(): HomeServicePresenter {
        val homeServicePresenter = HomeServicePresenter()
        homeServicePresenter.setView(this)
        return homeServicePresenter
    }

    override fun onInitView(saveInstanceState: Bundle?) {
        tv_title.text = getString(R.string.choiceness_service)
        // The adapter starts empty, and rows arrive in getHomeServiceData.
        mHomeServiceAdapter = HomeServiceAdapter(null)
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        recycler_view.adapter = mHomeServiceAdapter
        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
        refresh_layout.setOnRefreshListener { refreshData() }
    }

    override fun onInitData() {
        super.onInitData()
        refresh_layout.isEnabled = false
        // The spinner is turned on through post, and the first request is sent 800 ms later for
        // page 1, so its result replaces the list.
        refresh_layout.post {
            refresh_layout.isRefreshing = true
        }
        mPage = 1
        refresh_layout.postDelayed({ loadData() }, 800)
        refresh_layout.isEnabled = true
    }

    override fun addListener() {
        iv_back.setOnClickListener { back() }
        mHomeServiceAdapter.setOnItemClickListener { adapter, _, position ->
            val listBean = adapter.data[position] as HomeServiceBean.ListBean
            val bundle = Bundle()
            bundle.putString("id", listBean.goods_id)
            openActivityData(ServiceDetailsActivity::class.java, bundle)
            if ((0..9).contains(position)) {
                HuaWeiAppGalleryUtils.getInstance()
                    .uploadDefaultEvent(mContext, "home_service_${position + 1}")
            }
        }
        mHomeServiceAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_merchant -> {
                    val listBean = adapter.data[position] as HomeServiceBean.ListBean
                    // Only register_type "1" opens the merchant page; any other value shows a
                    // toast, and the event below is still uploaded in both cases.
                    if (listBean.register_type != "1") showToast("此店铺不支持查看") else {
                        val bundle = Bundle()
                        bundle.putInt("supplier_id", listBean.supplier_id.toInt())
                        openActivityData(BusinessDetailActivity::class.java, bundle)
                    }
                    if ((0..9).contains(position))
                        HuaWeiAppGalleryUtils.getInstance()
                            .uploadDefaultEvent(mContext, "home_service_merchant_${position + 1}")
                }
            }
        }
    }

    override fun getHomeServiceData(homeServiceBean: HomeServiceBean?) {
        homeServiceBean?.let {
            // Load-more is attached only from a page-1 response with page_count above 1, e.g.
            // page_count 3 sets mTotalPage to 3 and enables paging.
            if (it.pager != null && mPage == 1 && it.pager!!.page_count > 1) {
                mTotalPage = it.pager!!.page_count
                // 加载更多数据
                setLoadMore()
            }
            // An empty page 1 clears the list and shows the empty view, while an empty later page
            // just ends load-more.
            if (it.lists == null || it.lists.isEmpty()) {
                if (mPage == 1) {
                    closeRefreshLayout()
                    // 设置数据为空
                    mHomeServiceAdapter.setNewData(null)
                    // 添加空视图
                    addEmptyView()
                } else {
                    // 加载更多为空
                    mHomeServiceAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                if (mPage == 1) {
                    closeRefreshLayout()
                    // 设置数据
                    mHomeServiceAdapter.setNewData(it.lists)
                } else {
                    // Later pages mark load-more complete and append to the existing rows.
                    mHomeServiceAdapter.loadMoreModule.loadMoreComplete()
                    // 添加数据
                    mHomeServiceAdapter.addData(it.lists)
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        // On page 1, any error code clears the list and shows the empty view.
        if (mPage == 1) {
            closeRefreshLayout()
            // 设置数据为空
            mHomeServiceAdapter.setNewData(null)
            // 添加空视图
            addEmptyView()
        } else {
            when (code) {
                // Code 202 is handled as no more data, ending load-more without changing mPage.
                202 -> {
                    // 已无更多数据
                    mHomeServiceAdapter.loadMoreModule.loadMoreEnd()
                }
                else -> {
                    // The page is rolled back so that retrying load-more requests the same page
                    // again.
                    mPage--
                    mHomeServiceAdapter.loadMoreModule.loadMoreFail()
                    showToast(msg)
                }
            }
        }
    }

    /**
     * 添加空视图
     */
    private fun addEmptyView() {
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null, false)
        val textView = emptyView.findViewById<AppCompatTextView>(R.id.text)
        textView.text = getString(R.string.none_service)
        // The adapter shows this inflated view whenever it has no rows.
        mHomeServiceAdapter.setEmptyView(emptyView)
    }

    override fun getLayoutId(): Int = R.layout.fragment_title_list

    /**
     * 加载数据
     */
    private fun loadData() {
        val shareUtil = ShareUtil(mContext)
        val cityId = shareUtil.GetContent("CITY_ID")
        // The page number is sent as a string along with the stored city ID.
        mPresenter.getHomeService(cityId, mPage.toString())
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Pull-to-refresh restarts from page 1 after the same 800 ms delay as the first load.
        mPage = 1
        refresh_layout.postDelayed({ loadData() }, 800)
    }

    /**
     * 设置加载更多
     */
    private fun setLoadMore() {
        mHomeServiceAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }

    /**
     * 关闭刷新
     */
    private fun closeRefreshLayout() {
        // The spinner is only hidden when it is showing, and hiding it is posted to the view.
        if (refresh_layout.isRefreshing) {
            refresh_layout.post {
                refresh_layout.isRefreshing = false
            }
        }
    }

    /**
     * 加载更多数据
     */
    private fun loadMoreData() {
        // Example: with mPage 3 and mTotalPage 3, mPage becomes 4, which is past the end, so it
        // drops back to 3 and load-more ends without a request.
        mPage++
        if (mPage > mTotalPage) {
            mPage--
            mHomeServiceAdapter.loadMoreModule.loadMoreEnd()
        } else {
            loadData()
        }
    }
}
