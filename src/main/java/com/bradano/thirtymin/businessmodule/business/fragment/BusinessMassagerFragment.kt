/*
 * Shows a supplier's massage workers as a paged, refreshable list and opens a worker's detail
 * screen on tap. newInstance stores the supplier id in the arguments. onInitData reads that id
 * back, along with the latitude, longitude and city id saved in ShareUtil. loadData sends these
 * values and the current page to the presenter. The presenter answers through getBusinessMassager
 * or onError. Both callbacks branch on whether page is 1: a first page replaces the adapter's
 * data, and any later page appends to it or ends the load-more footer.
 */
package com.bradano.thirtymin.businessmodule.business.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.app.ActivityManager
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.business.adapter.BusinessMassagerAdapter
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessMassagerBean
import com.bradano.thirtymin.businessmodule.business.presenter.BusinessMassagerPresenter
import com.bradano.thirtymin.businessmodule.business.view.BusinessMassagerView
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity

/**
 * @packageName：com.bradano.thirtymin.businessmodule.business.fragment
 */
class BusinessMassagerFragment : BaseListsMvpFragment<BusinessMassagerPresenter>(), BusinessMassagerView {

    /**
     * Filled from the "supplierId" argument in onInitData, and stays empty when that argument is
     * missing.
     */
    private var mSupplierId = ""
    /**
     * Assigned only in onInitData, so any callback that runs before onInitData would hit an
     * uninitialized lateinit.
     */
    private lateinit var mBusinessMassagerAdapter: BusinessMassagerAdapter
    private var mCityId = ""
    /**
     * The location and city strings are read once per onInitData call and reused on every page
     * request.
     */
    private var mLat = ""
    private var mLng = ""

    companion object {
        /**
         * The "supplierId" key must match the key that onInitData reads.
         */
        fun newInstance(supplierId: String): Fragment = BusinessMassagerFragment().apply {
            arguments = Bundle().apply {
                putString("supplierId", supplierId)
            }
        }
    }

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        // Starts with no data; rows arrive later through setNewData or addData.
        return BusinessMassagerAdapter(null)
    }

    override fun getP(): BusinessMassagerPresenter {
        return BusinessMassagerPresenter().apply {
            setView(this@BusinessMassagerFragment)
        }
    }

    override fun onInitData() {
        super.onInitData()
        mSupplierId = arguments?.getString("supplierId", "") ?: ""

        // The cast relies on mAdapter being the BusinessMassagerAdapter that setAdapter returned.
        mBusinessMassagerAdapter = mAdapter as BusinessMassagerAdapter
        mLat = ShareUtil(activity).GetContent("latitude")
        mLng = ShareUtil(activity).GetContent("longitude")
        mCityId = ShareUtil(activity).GetContent("CITY_ID")
    }

    override fun loadData() {
        // Every page request sends the same supplier, city and coordinates; only the page number
        // changes.
        mPresenter.getBusinessMassagerList(
            mSupplierId, mCityId, mLat, mLng,
            page.toString()
        )
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun getBusinessMassager(bean: BusinessMassagerBean?) {
        bean?.let {
            // totalPage and load-more are set up only on page 1 and only when there is more than
            // one page. For example, page_count 3 sets totalPage to 3, while page_count 1 leaves
            // both untouched.
            it.pager?.let { pager ->
                if (page == 1 && pager.page_count > 1) {
                    totalPage = pager.page_count
                    setLoadMore()
                }
            }

            val lists = it.lists
            if (!lists.isNullOrEmpty()) {
                // A first page, from the initial load or a pull-to-refresh, closes the refresh
                // indicator and replaces all rows.
                if (page == 1) {
                    this.closeRefreshLayout()
                    this.mBusinessMassagerAdapter.setNewData(it.lists)
                } else {
                    // The load-more state is completed before the next page's rows are appended.
                    this.mBusinessMassagerAdapter.loadMoreModule.loadMoreComplete()
                    this.mBusinessMassagerAdapter.addData(it.lists!!)
                }
            } else {
                // An empty first page clears the list and shows a toast.
                if (page == 1) {
                    this.closeRefreshLayout()
                    showToast("暂无数据")
                    this.mBusinessMassagerAdapter.setNewData(null)
                } else {
                    // An empty later page is taken as the end of the list.
                    this.mBusinessMassagerAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        // On page 1 any error clears the list. On later pages, the code decides between the end of
        // the list and a failed load.
        if (page == 1) {
            this.closeRefreshLayout()
            this.mBusinessMassagerAdapter.setNewData(null)
            showToast(msg)
        } else {
            if (code == 202) {
                // 加载更多 已经是最后一页
                this.mBusinessMassagerAdapter.loadMoreModule.loadMoreEnd()
            } else {
                // Other codes mark the load-more as failed and show the server message.
                this.mBusinessMassagerAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }
        }
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped position indexes the adapter's data directly, and its massage_id becomes the
        // "id" extra.
        val bean = this.mBusinessMassagerAdapter.data[position]
        val bundle = Bundle()
        bundle.putString("id", bean.massage_id)
        bundle.putString("serviceId", "")
        openActivityData(MassagistDetailsActivity::class.java, bundle)
        ActivityManager.getInstance()
            .RemoveActivityForName(MassagistDetailsActivity::class.java.simpleName)
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }

    override fun itemDecorationType(): Int {
        return 10
    }
}
