/*
 * Shows an income summary and a paged list of income records. onInitData asks the presenter for
 * the summary. When the summary arrives, the header fields are filled, the refresh spinner is
 * shown and page 1 of the list is requested 800 ms later. List responses replace the adapter data
 * on page 1 and append it on later pages. Pull-to-refresh resets to page 1, and load-more steps
 * page up to totalPage. Each request passes its own code, so onError can tell which call failed.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.shareactivities.adapter.IncomeDetailsInfoListAdapter
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoListBean
import com.bradano.thirtymin.businessmodule.shareactivities.presenter.IncomeDetailsInfoPresenter
import com.bradano.thirtymin.businessmodule.shareactivities.view.IncomeDetailsInfoView

/**
 * 收益明细
 */
class IncomeDetailsInfoActivity: BaseMvpActivity<IncomeDetailsInfoPresenter>(),IncomeDetailsInfoView {

    /**
     * Request codes passed to the presenter and compared with requestType in onError; the summary
     * uses infoCode and the list uses infoListCode.
     */
    private var infoCode = 0
    private val infoListCode = 1
    private lateinit var mAdapter: IncomeDetailsInfoListAdapter
    /**
     * The page last requested, starting at 1; totalPage stays 1 unless a page-1 response reports
     * more pages.
     */
    private var page = 1
    private var totalPage = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_income_details_info
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(mContext, R.color.share_activity_color))
        val rv = findViewById<RecyclerView>(R.id.rv_income_details_list)
        mAdapter = IncomeDetailsInfoListAdapter(null)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.addItemDecoration(NormalLLRVDecoration(mContext,rv.resources.getDimensionPixelSize(R.dimen.dp_1), R.color.Bg_gray))
        rv.adapter = mAdapter
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshData() }
    }

    override fun onInitData() {
        super.onInitData()
        mPresenter.getIncomeDetailsInfo(BaseApplication.user_id,infoCode)
    }

    override fun addListener() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { back() }
    }

    private fun refreshData() {
        page = 1
        // Reloads page 1 after 800 ms; the spinner the layout started stays on until a response or
        // error calls closeRefreshLayout.
        findViewById<SwipeRefreshLayout>(R.id.refresh_layout).postDelayed({ loadData() }, 800)
    }

    private fun loadData() {
        mPresenter.getIncomeDetailsInfoList(BaseApplication.user_id,page.toString(),infoListCode)
    }

    private fun loadMoreData() {
        // Increments first, then rolls back if past the end, so page always holds the last page
        // requested; e.g. totalPage 3, page 3 becomes 4, exceeds 3, drops back to 3 and load-more
        // is ended.
        ++page
        if (page > totalPage) {
            --page
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            loadData()
        }
    }

    private fun setLoadMore() {
        // Attached only when the first page reports more than one page, so a single-page list
        // never triggers loadMoreData.
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreData() }
    }

    override fun getIncomeDetailsInfo(bean: IncomeDetailsInfoBean?) {
        bean?.let {
            findViewById<AppCompatTextView>(R.id.tv_total_income).text = it.total_income
            findViewById<AppCompatTextView>(R.id.tv_this_week_income).text = it.curr_week_income
            findViewById<AppCompatTextView>(R.id.tv_last_week_income_income).text = it.last_week_income
            findViewById<AppCompatTextView>(R.id.tv_this_month_income_income).text = it.curr_month_income
            findViewById<AppCompatTextView>(R.id.tv_last_month_income_income).text = it.last_month_income

            // Pull-to-refresh is disabled while the spinner is turned on in code, then enabled
            // again; the delayed loadData is what later leads to closeRefreshLayout.
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = false
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).post { findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true }
            page = 1
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).postDelayed({ loadData() }, 800)
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isEnabled = true
        }
    }

    override fun getIncomeDetailsInfoList(bean: IncomeDetailsInfoListBean?) {
        bean?.let {
            val pager = it.pager
            if (pager != null) {
                if (page == 1) {
                    // totalPage and the load-more listener are set only from a page-1 response
                    // with page_count above 1; otherwise totalPage keeps its earlier value.
                    if (pager.page_count > 1) {
                        totalPage = pager.page_count
                        setLoadMore()
                    }
                }
            }
            // An empty page 1 clears the adapter and shows the empty view, while an empty later
            // page ends load-more.
            if (it.lists.isNullOrEmpty()){
                if (page == 1) {
                    closeRefreshLayout()
                    addEmptyView()
                    mAdapter.setNewData(null)
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            }else{
                // Page 1 replaces all rows; a later page marks the load-more as complete and
                // appends its rows.
                if (page == 1) {
                    closeRefreshLayout()
                    addEmptyView()
                    mAdapter.setNewData(it.lists.toMutableList())
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                    mAdapter.addData(it.lists!!)
                }
            }
        }
    }

    /**
     * 关闭刷新控件
     */
    private fun closeRefreshLayout() {
        // Clearing is posted to the view's queue, the same way getIncomeDetailsInfo sets the
        // spinner on.
        if (findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.refresh_layout).post { findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false }
        }
    }

    override fun onError(code: Int, msg: String, requestType: Int) {
        // A failed summary only shows a toast. A failed list on page 1 shows the empty list. On
        // later pages, code 202 ends load-more and any other code marks it failed.
        if(infoCode==requestType){
            showToast(msg)
        }else{
            if (page == 1) {
                closeRefreshLayout()
                addEmptyView()
                mAdapter.setNewData(null)
            } else {
                if (code == 202) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    private fun addEmptyView(){
        // Inflates a new view without a parent on each call and sets it as the adapter's empty
        // view.
        val emptyTvView=
            LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view,null)
        emptyTvView.findViewById<AppCompatTextView>(R.id.text).text = getString(R.string.none_data)
        mAdapter.setEmptyView(emptyTvView)
    }

    override fun getP(): IncomeDetailsInfoPresenter {
        // Creates the presenter and binds this activity to it as its view before returning it.
        return IncomeDetailsInfoPresenter().apply { setView(this@IncomeDetailsInfoActivity) }
    }
}
