/*
 * Shows the current user's complaints as a paged list filtered by type, opens a complaint's
 * details on tap, and lets the user revoke one after confirming in a dialog. loadingData asks the
 * presenter for the list with user id, type and page. The presenter answers through
 * getComplaintList, revocationSucceed or onError. Page 1 replaces the rows and later pages append
 * them. A successful revocation resets to page 1 and reloads, so the revoked item disappears from
 * the replaced list.
 */
package com.bradano.thirtymin.businessmodule.mine.fragment

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseListMvpFragment
import com.bradano.thirtymin.businessmodule.mine.activity.ComplaintDetailsActivity
import com.bradano.thirtymin.businessmodule.mine.adapter.ComplaintManageAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintListBean
import com.bradano.thirtymin.businessmodule.mine.presenter.ComplaintManageFragmentPresenter
import com.bradano.thirtymin.businessmodule.mine.view.ComplaintManageFragmentView

class ComplaintManageFragment : BaseListMvpFragment<ComplaintManageFragmentPresenter>(), ComplaintManageFragmentView {

    companion object {
        fun newInstance(): ComplaintManageFragment {
            return ComplaintManageFragment()
        }
    }

    /**
     * Assigned in onInitData by casting mAdapter, so any callback that runs before onInitData
     * throws an uninitialized-property error.
     */
    private lateinit var mComplaintManageAdapter: ComplaintManageAdapter

    /**
     * Sent as the filter argument of every list request, so set it before loading; the default is
     * "0".
     */
    var type: String = "0"
    /**
     * Registering this fragment as the view is what routes the presenter's results back to
     * getComplaintList, revocationSucceed and onError.
     */
    override fun getP(): ComplaintManageFragmentPresenter {
        val complaintManageFragmentPresenter = ComplaintManageFragmentPresenter()
        complaintManageFragmentPresenter.setView(this)
        return complaintManageFragmentPresenter
    }

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        // Starts with no rows; data only arrives through setNewData or addData in the callbacks.
        return ComplaintManageAdapter(null)
    }

    override fun loadingData() {
        // The page counter is sent as text, for example page 2 becomes "2".
        mPresenter.getComplaintList(BaseApplication.user_id, type, page.toString())
    }

    override fun onInitData() {
        super.onInitData()
        mComplaintManageAdapter = mAdapter as ComplaintManageAdapter
    }

    override fun getComplaintList(bean: ComplaintListBean) {
        // Page 1 covers both the first load and pull-to-refresh, so the spinner is stopped here;
        // later pages instead finish the load-more footer.
        if (page == 1) {
            if (mRefreshLayout.isRefreshing) {
                // Posting runs the change on the refresh layout's UI queue rather than inline in
                // the callback.
                mRefreshLayout.post {
                    mRefreshLayout.isRefreshing = false
                }
            }
            mComplaintManageAdapter.setNewData(bean.data)
        } else {
            mComplaintManageAdapter.addData(bean.data)
            mComplaintManageAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun revocationSucceed() {
        showToast("撤销成功")
        // Without the reset, loadingData would request the current later page and append it,
        // leaving the revoked row in place.
        page = 1
        loadingData()
    }

    override fun onError(code: Int, msg: String) {
        if (page == 1) {
            if (mRefreshLayout.isRefreshing) {
                mRefreshLayout.post {
                    mRefreshLayout.isRefreshing = false
                }
            }
            // A failed first page clears the list instead of leaving stale rows.
            mComplaintManageAdapter.setNewData(null)
            showToast(msg)
        } else {
            // the server reports the end of the list as an error
            if (500 == code && "暂无更多数据" == msg) {
                mComplaintManageAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mComplaintManageAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }
        }
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dataBean = mComplaintManageAdapter.data[position] as ComplaintListBean.DataBean
        val bundle = Bundle()
        bundle.putString("id", dataBean.id)
        openActivity(ComplaintDetailsActivity::class.java, bundle)
    }

    override fun onItemChildClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_cancel -> {
                // The revoke request is only sent from the dialog's confirm lambda, which reads
                // the row at the clicked position when it runs.
                DialogUtils.showDefaultDialog(mContext, "撤销后将不可再投诉，您确定取消吗？") {
                    val dataBean = mComplaintManageAdapter.data[position]
                    mPresenter.revocationComplaint(BaseApplication.user_id, dataBean.id)
                }
            }
        }
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }

    override fun itemDecorationType(): Int {
        return 10
    }
}
