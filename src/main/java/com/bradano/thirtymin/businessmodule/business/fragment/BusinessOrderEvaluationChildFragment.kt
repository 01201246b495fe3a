/*
 * Shows one tab of a supplier's order evaluations as a refreshable, paged list. The list is
 * filtered by type. The parent creates the fragment through newInstance and then sets type.
 * onCreate reads the supplier id from the arguments. loadingData sends the supplier id, type and
 * page to the presenter. The presenter calls back getBusinessOrderEvaluationList or onError, and
 * both split on whether page is 1: page 1 replaces the rows, and later pages append or update the
 * load-more footer.
 */
package com.bradano.thirtymin.businessmodule.business.fragment

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.businessmodule.base.BaseListMvpFragment
import com.bradano.thirtymin.businessmodule.business.adapter.BusinessOrderEvaluationChildAdapter
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationListBean
import com.bradano.thirtymin.businessmodule.business.presenter.BusinessOrderEvaluationPresenter
import com.bradano.thirtymin.businessmodule.business.view.BusinessOrderEvaluationChildView

/**
 * @packageName：com.bradano.thirtymin.businessmodule.business.fragment
 */
class BusinessOrderEvaluationChildFragment : BaseListMvpFragment<BusinessOrderEvaluationPresenter>(),
    BusinessOrderEvaluationChildView {

    companion object {
        fun newInstance(supplier_id: String) = BusinessOrderEvaluationChildFragment().apply {
            arguments = Bundle().apply {
                putString("supplier_id", supplier_id)
            }
        }
    }

    /**
     * Set by the parent right after newInstance and sent with every request. Its default is "0".
     */
    var type = "0"
    private var mSupplierId: String = ""
    private lateinit var mEvaluationListdAdapter: BusinessOrderEvaluationChildAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The supplier id is read in onCreate, so it is ready before any load runs.
        mSupplierId = arguments?.getString("supplier_id", "") ?: ""
    }

    override fun getP(): BusinessOrderEvaluationPresenter {
        return BusinessOrderEvaluationPresenter().apply {
            setView(this@BusinessOrderEvaluationChildFragment)
        }
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return BusinessOrderEvaluationChildAdapter(null)
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun loadingData() {
        // The page is passed as a number, not converted to a string.
        mPresenter.getBusinessOrderEvaluationList(mSupplierId, type, page)
    }

    override fun itemDecorationType(): Int {
        return 10
    }

    override fun onInitData() {
        super.onInitData()
        // The cast relies on mAdapter being the instance that setAdapter built.
        mEvaluationListdAdapter = mAdapter as BusinessOrderEvaluationChildAdapter
    }

    override fun getBusinessOrderEvaluationList(bean: BusinessOrderEvaluationListBean?) {
        bean?.let {
            val lists = it.lists
            if (page == 1) {
                // Turning off the refresh spinner is posted to the layout's queue instead of being
                // set directly.
                if (mRefreshLayout.isRefreshing) {
                    mRefreshLayout.post { mRefreshLayout.isRefreshing = false }
                }
                // On page 1 a non-empty result replaces the rows, and an empty one clears them.
                if (lists!!.isNotEmpty()) {
                    mEvaluationListdAdapter.setNewData(lists)
                } else {
                    mEvaluationListdAdapter.setNewData(null)
                }
            } else {
                // Rows are appended before load-more is completed. An empty later page is reported
                // as a failed load, not as the end.
                if (lists!!.isNotEmpty()) {
                    mEvaluationListdAdapter.addData(lists)
                    mEvaluationListdAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    mEvaluationListdAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        // Any error on page 1 stops the spinner, clears the list and toasts the message.
        if (page == 1) {
            if (mRefreshLayout.isRefreshing) {
                mRefreshLayout.post { mRefreshLayout.isRefreshing = false }
            }
            mEvaluationListdAdapter.setNewData(null)
            showToast(msg)
        } else {
            // The end of the list is recognized only when code 500 comes with this exact message.
            // Every other later-page error marks a failed load without a toast.
            if (code == 500 && "暂无更多记录" == msg) {
                // 加载更多 已经是最后一页
                mEvaluationListdAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mEvaluationListdAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }
}
