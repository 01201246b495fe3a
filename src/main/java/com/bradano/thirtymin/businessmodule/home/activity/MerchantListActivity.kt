/*
 * Shows a paged list of merchants for the city id stored under "CITY_ID". The base class drives
 * paging: loadData sends the current page, and the presenter answers through getMerchantList or
 * onError. Page 1 replaces the adapter data and later pages append to it. Load-more is enabled
 * only once, from the pager info on page 1. Row clicks either open the merchant detail or toggle
 * the row's unfold flag.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.businessmodule.base.BaseListMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.MerchantListAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.MerchantListBean
import com.bradano.thirtymin.businessmodule.home.presenter.MerchantListPresenter
import com.bradano.thirtymin.businessmodule.home.view.MerchantListView
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils

/**
 * @Description: 商家列表页面
 */

class MerchantListActivity : BaseListMvpActivity<MerchantListPresenter>(),
    MerchantListView {

    /**
     * Set by casting mAdapter in onInitData, so it must run before any presenter callback or click
     * uses it.
     */
    private lateinit var mMerchantListAdapter: MerchantListAdapter

    override fun setTitle(): Int =
        R.string.merchant_shop

    override fun setAdapter(): BaseQuickAdapter<*, *> =
        MerchantListAdapter(null)

    override fun isItemDecoration(): Boolean = true

    override fun isRefreshLayout(): Boolean = true

    override fun itemDecorationType(): Int = 10

    override fun loadData() {
        val cityId = ShareUtil(this).GetContent("CITY_ID")
        // page comes from the base class and is sent as a string.
        mPresenter.getMerchantList(cityId, page.toString())
    }

    override fun getP(): MerchantListPresenter {
        val presenter = MerchantListPresenter()
        presenter.setView(this)
        return presenter
    }

    override fun onInitData() {
        super.onInitData()
        mMerchantListAdapter = mAdapter as MerchantListAdapter
    }

    override fun getMerchantList(bean: MerchantListBean?) {
        if (bean != null) {
            val pager = bean.pager
            // Total pages are set only from the first page; e.g. page_count 3 enables load-more
            // with a total of 3, while page_count 1 leaves load-more off.
            if (pager != null && page == 1 && pager.page_count > 1) {
                setTotalPage(pager.page_count)
                setLoadMore()
            }
            if (!bean.lists.isNullOrEmpty()) {
                if (page == 1) {
                    closeRefreshLayout()
                    mMerchantListAdapter.setNewData(bean.lists)
                } else {
                    mMerchantListAdapter.loadMoreModule.loadMoreComplete()
                    mMerchantListAdapter.addData(bean.lists)
                }
            } else {
                // An empty first page clears the list and toasts, while an empty later page marks
                // the end of loading.
                if (page == 1) {
                    closeRefreshLayout()
                    showToast("暂无数据")
                    mMerchantListAdapter.setNewData(null)
                } else {
                    mMerchantListAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        if (page == 1) {
            closeRefreshLayout()
            mMerchantListAdapter.setNewData(null)
            showToast(msg)
        } else {
            // On later pages, code 202 is treated as no more data rather than a failure, so no
            // toast is shown.
            if (code == 202) {
                mMerchantListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mMerchantListAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }
        }
    }

    override fun onItemChildClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean =
            mMerchantListAdapter.data[position] as MerchantListBean.ListBean
        when (view.id) {
            R.id.cl_merchant, R.id.btn_collection -> {
                //跳转商家详情
                val bundle = Bundle()
                // Integer.parseInt throws NumberFormatException if supplier_id is not an integer
                // string.
                bundle.putInt("supplier_id", Integer.parseInt(bean.supplier_id))
                openActivityData(BusinessDetailActivity::class.java, bundle)
                // Only the first ten rows report an event, and the name is 1-based: position 0
                // gives "merchant_list_details_1".
                if (position <= 9){
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(
                        mContext,
                        "merchant_list_details_${position+1}"
                    )
                }
            }
            R.id.ll_item_shrink -> {
                //展开收缩
                bean.isUnfold = !bean.isUnfold
                // Redraws every row so the toggled isUnfold state shows.
                mMerchantListAdapter.notifyDataSetChanged()
            }
        }
    }
}
