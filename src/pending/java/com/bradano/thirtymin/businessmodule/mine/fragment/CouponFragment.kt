/*
 * Shows the current user's coupons filtered by type, loaded through the presenter with user id and
 * type only. On the first page, the response's pager decides whether more pages exist. Empty and
 * non-empty lists are handled per page: page 1 replaces or clears the rows and stops the refresh
 * spinner, while later pages append rows or end loading. onError mirrors this, treating one
 * specific server reply as the end of the list.
 */
package com.bradano.thirtymin.businessmodule.mine.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.mine.adapter.CouponAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.CouponBean
import com.bradano.thirtymin.businessmodule.mine.presenter.CouponPresenter
import com.bradano.thirtymin.businessmodule.mine.view.CouponView

class CouponFragment : BaseListsMvpFragment<CouponPresenter>(), CouponView {

    companion object {
        fun newInstance(): CouponFragment {
            return CouponFragment()
        }
    }

    /**
     * Set in onInitData from mAdapter; every callback below relies on it.
     */
    private lateinit var mCouponAdapter: CouponAdapter
    /**
     * Default filter "-1", passed unchanged to getCouponList.
     */
    var type: String = "-1"

    override fun getP(): CouponPresenter {
        val presenter = CouponPresenter()
        presenter.setView(this)
        return presenter
    }

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return CouponAdapter(null)
    }

    override fun loadData() {
        // No page argument is sent, so which page comes back is up to the presenter.
        mPresenter.getCouponList(BaseApplication.user_id, type)
    }

    override fun onInitData() {
        super.onInitData()
        mCouponAdapter = mAdapter as CouponAdapter
    }

    override fun getCouponList(couponBean: CouponBean?) {
        // A null bean changes nothing, including the refresh spinner.
        couponBean?.let {
             couponBean.pager?.let {
                // The total is registered only from the first page. For example, page_count 3
                // calls setTotalPage(3) and setLoadMore, while page_count 1 calls neither, so no
                // load-more is enabled.
                if (page == 1 && it.page_count > 1) {
                    setTotalPage(it.page_count)
                    setLoadMore()
                }
            }
            // A null list and an empty list take the same branch.
            if (couponBean.list.isNullOrEmpty()) {
                if (page == 1) {
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.post {
                            mRefreshLayout.isRefreshing = false
                        }
                    }
                    showToast("暂无数据")
                    mCouponAdapter.setNewData(null)
                } else {
                    // An empty later page ends load-more instead of failing it.
                    mCouponAdapter.loadMoreEnd()
                }
            } else {
                if (page == 1) {
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.post {
                            mRefreshLayout.isRefreshing = false
                        }
                    }
                    mCouponAdapter.setNewData(couponBean.list)
                } else {
                    // This marks the load-more as complete before the new rows are appended.
                    mCouponAdapter.loadMoreComplete()
                    mCouponAdapter.addData(couponBean.list)
                }
            }
        }

    }

    override fun onError(code: Int, msg: String) {
        if (page == 1) {
            if (mRefreshLayout.isRefreshing) {
                mRefreshLayout.post {
                    mRefreshLayout.isRefreshing = false
                }
            }
            mCouponAdapter.setNewData(null)
            showToast(msg)
        } else {
            // the server reports the end of the list as an error
            if (500 == code && "暂无更多数据" == msg) {
                mCouponAdapter.loadMoreEnd()
            } else {
                mCouponAdapter.loadMoreFail()
                showToast(msg)
            }
        }
    }

    override fun isItemDecoration(): Boolean {
        // Coupon rows get no item decoration, so itemDecorationType is not consulted here.
        return false
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }
}
