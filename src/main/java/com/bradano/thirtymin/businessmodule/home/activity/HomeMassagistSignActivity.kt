/*
 * Shows a paged, pull-to-refresh list of massagist sign entries for a chosen city, fetched through
 * HomeMassagistSignPresenter. resetData and refreshData set page to 1 and call loadData after 800
 * ms. The presenter answers through getHomeMassagistSign or onError, which replace the adapter's
 * data on page 1 and append or end loading on later pages. The load-more listener is attached only
 * after a first page reports more than one page. Choosing a city stores cityId, clears the list
 * and starts again from page 1.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.HomeMassagistSignAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistSignBean
import com.bradano.thirtymin.businessmodule.home.presenter.HomeMassagistSignPresenter
import com.bradano.thirtymin.businessmodule.home.view.HomeMassagistSignView
import com.bradano.thirtymin.utils.AppConfig
import kotlinx.android.synthetic.main.activity_home_massagist_sign.*

class HomeMassagistSignActivity : BaseMvpActivity<HomeMassagistSignPresenter>(),
    HomeMassagistSignView {
    private lateinit var mAdapter: HomeMassagistSignAdapter
    //页码
    private var page = 1
    // Set only from a page-1 response; loadMoreData stops once page would pass it.
    private var totalPage = 1
    private var cityId = ""
    private var cityName = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_home_massagist_sign
    }

    // The presenter is bound to this activity as its view as soon as it is created.
    override fun getP(): HomeMassagistSignPresenter =
        HomeMassagistSignPresenter().apply { setView(this@HomeMassagistSignActivity) }

    override fun onInitView(savedInstanceState: Bundle?) {
        // Starts with no items; rows arrive through setNewData or addData.
        mAdapter = HomeMassagistSignAdapter(null)
        rv_massagist_sign_list.layoutManager=LinearLayoutManager(mContext)
        rv_massagist_sign_list.adapter = mAdapter
        refresh_layout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
        // A swipe restarts from page 1, and the result replaces the whole list.
        refresh_layout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onInitData() {
        super.onInitData()
        resetData()
    }

    override fun addListener() {
        iv_back.setOnClickListener { v: View? -> back() }
        cl_select_city.setOnClickListener {
            openActivityForResult(ChooseOpenCityActivity::class.java, AppConfig.RequestCode_UpdataInfo)
        }
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val bean: HomeMassagistSignBean.ListBean = mAdapter.data[i]
            when (view.id) {
                // The row and the avatar open the same details screen, always with an empty
                // serviceId.
                R.id.ll_sign_item, R.id.civ_massagist_avatar -> {
                    val bundle_detail = Bundle()
                    bundle_detail.putString("id", bean.massage_id)
                    bundle_detail.putString("serviceId", "")
                    openActivityData(
                        MassagistDetailsActivity::class.java,
                        bundle_detail
                    )
                }
                R.id.ll_supplier_name -> {
                    val bundle = Bundle()
                    // Both ids are strings here, and toInt throws NumberFormatException unless
                    // they are numeric.
                    bundle.putInt("massage_id", bean.massage_id.toInt())
                    bundle.putInt("supplier_id", bean.supplier_id.toInt())
                    openActivityData(
                        BusinessDetailActivity::class.java,
                        bundle
                    )
                }

                else -> {}
            }
        }
    }

    override fun getHomeMassagistSign(bean: HomeMassagistSignBean?) {
        if (bean != null) {
            bean.pager?.let{
                // For example, page_count 3 on page 1 gives totalPage 3, so load-more is enabled.
                // Later pages leave totalPage unchanged.
                if (page == 1) {
                    totalPage = it.page_count
                }
                if ( page == 1 && it.page_count>1) {
                    setLoadMore()
                }
            }
            // A non-empty page 1 replaces the list. A later page is appended and the load-more
            // footer is reset.
            if (bean.lists != null && bean.lists.isNotEmpty()) {
                if (page == 1) {
                    closeRefreshLayout()
                    addEmptyView()
                    mAdapter.setNewData(bean.lists)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                    mAdapter.addData(bean.lists)
                }
            } else {
                // An empty page 1 clears the list to show the empty view. An empty later page ends
                // load-more.
                if (page == 1) {
                    closeRefreshLayout()
                    addEmptyView()
                    mAdapter.setNewData(null)
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        if (page == 1) {
            closeRefreshLayout()
            addEmptyView()
            mAdapter.setNewData(null)
        } else {
            // On a later page, code 202 counts as the end of data. Any other error steps page
            // back, so a retry asks for the same page.
            if (code == 202) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                page--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * 重置
     */
    private fun resetData() {
        // The apply block runs as soon as postDelayed returns, so refresh is enabled again at
        // once, before loadData runs.
        refresh_layout.isEnabled = false
        // Posted so the spinner state is set on the UI thread after pending layout work.
        refresh_layout.post { refresh_layout.isRefreshing = true }
        page = 1
        refresh_layout.postDelayed({ loadData() }, 800).apply {
            refresh_layout.isEnabled = true
        }
    }

    /**
     * 加载
     */
    private fun loadData() {
        mPresenter.getHomeMassagistSign(cityId,page.toString())
    }

    /**
     * 下拉刷新
     */
    private fun refreshData() {
        page = 1
        refresh_layout.postDelayed({ loadData() }, 800)
    }

    /**
     * 加载更多
     */
    private fun loadMoreData() {
        // For example, with page 3 and totalPage 3, page becomes 4, which is more than 3.
        // Load-more then ends and page returns to 3.
        page++
        if (page > totalPage) {
            mAdapter.loadMoreModule.loadMoreEnd()
            page--
            return
        }
        loadData()
    }


    /**
     * 设置加载更多监听
     */
    private fun setLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }


    /**
     * 关闭刷新动画
     */
    private fun closeRefreshLayout() {
        // Only hides a spinner that is showing, posted like the one in resetData.
        if (refresh_layout.isRefreshing) {
            refresh_layout.post {
                refresh_layout.isRefreshing = false
            }
        }
    }

    /**
     * 空布局
     */
    private fun addEmptyView() {
        // Inflated with no parent and handed to the adapter, which shows it while the data list is
        // empty.
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val tvNoMessage = emptyView.findViewById<AppCompatTextView>(R.id.text)
        tvNoMessage.text = getString(R.string.none_data)
        mAdapter.setEmptyView(emptyView)
    }


    //startActivityForResult 回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks resultCode, not requestCode, against RequestCode_UpdataInfo, so the city screen
        // must return that value as its result code.
        if (resultCode == AppConfig.RequestCode_UpdataInfo) {
            cityName  = data?.getStringExtra("cityName")?:""
            cityId = data?.getStringExtra("cityId")?:""
            tv_select_city.text = cityName
            // A blank view replaces the no-data text, so the cleared list shows nothing until the
            // reload answers.
            mAdapter.setEmptyView(AppCompatTextView(mContext))
            mAdapter.setNewData(null)
            resetData()
        }
    }
}
