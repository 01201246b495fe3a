/*
 * Shows the user's refund records as a paged list. loadData requests one page by type from
 * RefundManagePresenter, which answers through getRefundList or onError. On page 1 both callbacks
 * close the refresh layout, install an empty view and replace the adapter data. On later pages
 * they append rows or end or fail the load-more footer. Tapping a row opens the order detail
 * screen for that row's order_id.
 */
package com.bradano.thirtymin.businessmodule.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OrderDetailActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.mine.adapter.RefundManageAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean
import com.bradano.thirtymin.businessmodule.mine.presenter.RefundManagePresenter
import com.bradano.thirtymin.businessmodule.mine.view.RefundManageView

class RefundFragment : BaseListsMvpFragment<RefundManagePresenter>(), RefundManageView {

    private lateinit var mRefundManageAdapter: RefundManageAdapter
    /**
     * Sent as the list filter in every getRefundList request.
     */
    var type = "0"

    companion object {

        fun newInstance(): RefundFragment = RefundFragment()
    }

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return RefundManageAdapter(null)
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun itemDecorationType(): Int {
        return 10
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }

    override fun loadData() {

        mPresenter.getRefundList(BaseApplication.user_id, type, page.toString())
    }

    override fun getP(): RefundManagePresenter {
        return RefundManagePresenter().apply {
            setView(this@RefundFragment)
        }
    }

    override fun onInitData() {
        super.onInitData()
        mRefundManageAdapter = mAdapter as RefundManageAdapter
    }

    override fun getRefundList(bean: RefundBean?) {
        bean?.let {
            it.pager?.let { pager ->
                if (page == 1 && pager.page_count > 1) {

                    setTotalPage(pager.page_count)
                    setLoadMore()
                }
            }
            if (!it.lists.isNullOrEmpty()) {
                if (page == 1) {
                    closeRefreshLayout()
                    // The empty view is installed on every first-page result before setNewData, so
                    // an empty list shows it straight away.
                    addEmptyView()
                    mRefundManageAdapter.setNewData(it.lists)
                } else {
                    mRefundManageAdapter.loadMoreModule.loadMoreComplete()
                    mRefundManageAdapter.addData(it.lists)
                }
            } else {
                if (page == 1) {
                    closeRefreshLayout()
                    addEmptyView()
                    // An empty first page leaves the list empty, and the empty view is displayed
                    // instead; unlike the attention list, no toast is shown.
                    mRefundManageAdapter.setNewData(null)
                } else {
                    mRefundManageAdapter.loadMoreModule.loadMoreEnd()
                }
            }

        }

    }

    override fun onError(code: Int, msg: String) {
        if (page == 1) {
            // A page-1 error is handled like an empty result and shows no message to the user.
            closeRefreshLayout()
            addEmptyView()
            mRefundManageAdapter.setNewData(null)
        } else {
            // On later pages, code 202 ends load more; every other code marks the load as failed.
            if (code == 202) {
                mRefundManageAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mRefundManageAdapter.loadMoreModule.loadMoreFail()
            }

        }
    }

    override fun addListener() {
        // The row is read from the adapter's data at the tapped index, and its order_id is passed
        // in a Bundle under the "data" extra.
        mRefundManageAdapter.setOnItemClickListener { _, _, i ->
            //进入详情
            val bean = mRefundManageAdapter.data[i]
            //跳转订单详情
            val bundle = Bundle()
            val intent = Intent(activity, OrderDetailActivity::class.java)
            bundle.putString("id", bean.order_id)
            intent.putExtra("data", bundle)
            mActivity.startActivity(intent)
        }
    }

    private fun addEmptyView() {
        // A new empty view is inflated on each call, with no parent, and its text is set to the
        // none_data string.
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        val appCompatTextView = emptyView.findViewById<AppCompatTextView>(R.id.text)
        appCompatTextView.text = getString(R.string.none_data)
        mRefundManageAdapter.setEmptyView(emptyView)
    }
}
