/*
 * Shows a paged list of service projects for the city stored under "CITY_ID" and opens a detail
 * screen for a tapped item. The base list activity drives paging: loadData asks the presenter for
 * the current page, and the presenter answers through getServiceProjectList or onError. Page 1
 * results replace the adapter data, while later pages append to it or end or fail the load-more.
 * Every callback uses mServiceProjectAdapter, so it must be assigned in onInitData before any
 * response arrives.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.app.ActivityManager
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseListMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.ServiceProjectAdapter
import com.bradano.thirtymin.ui.home.activity.SearchActivity
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceProjectBean
import com.bradano.thirtymin.businessmodule.home.presenter.ServiceProjectPresenter
import com.bradano.thirtymin.businessmodule.home.view.ServiceProjectView

class ServiceProjectActivity : BaseListMvpActivity<ServiceProjectPresenter>(), ServiceProjectView {

    private lateinit var mServiceProjectAdapter: ServiceProjectAdapter

    /**
     * Total pages are recorded only from page 1, and only when there is more than one page. For
     * example, page_count 3 sets a total of 3 and enables load-more, while page_count 1 leaves
     * load-more off.
     */
    override fun getServiceProjectList(bean: ServiceProjectBean?) {
        bean?.apply {
            if (page == 1 && page_count > 1) {
                setTotalPage(page_count)
                setLoadMore()
            }

            // An empty page 1 clears the list and shows a "no data" toast, while an empty later
            // page just ends load-more.
            if (lists.isNullOrEmpty()) {
                if (page == 1) {
                    closeRefreshLayout()
                    showToast("暂无数据")
                    mServiceProjectAdapter.setNewData(null)
                } else {
                    mServiceProjectAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                if (page == 1) {
                    closeRefreshLayout()
                    mServiceProjectAdapter.setNewData(lists.toMutableList())
                } else {
                    mServiceProjectAdapter.loadMoreModule.loadMoreComplete()
                    mServiceProjectAdapter.addData(lists)
                }
            }
        }
    }

    override fun loadData() =
        mPresenter.getServiceProjectList(ShareUtil(this).GetContent("CITY_ID"), page.toString())


    override fun getP() = ServiceProjectPresenter().apply { setView(this@ServiceProjectActivity) }

    override fun isRefreshLayout() = true

    override fun isRightIcon() = true

    override fun isItemDecoration() = true

    public override fun itemDecorationType() = 10

    override fun setAdapter() = ServiceProjectAdapter(null)

    override fun setTitle() = R.string.service_project

    override fun onInitData() {
        super.onInitData()

        // The base class builds mAdapter from setAdapter, so this cast always finds a
        // ServiceProjectAdapter.
        mServiceProjectAdapter = mAdapter as ServiceProjectAdapter

        setRightIcon(R.drawable.ic_search_white)
    }

    override fun onRightIconClickListener(view: View) {
        // Any SearchActivity already registered under its simple class name is removed before a
        // new one is opened.
        ActivityManager.getInstance().RemoveActivityForName(SearchActivity::class.java.simpleName)
        openActivity(SearchActivity::class.java)
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter data directly, and the item's goods_id is passed to the
        // detail screen under the key "id".
        val bean = mServiceProjectAdapter.data[position]

        val bundle = Bundle()
        bundle.putString("id",bean.goods_id)
        openActivityData(ServiceDetailsActivity::class.java,bundle)
    }

    /**
     * A page 1 failure clears the list. On later pages, code 500 with the message "暂无更多数据" counts
     * as the end of data rather than an error, and any other error marks load-more as failed and
     * shows the message.
     */
    override fun onError(code: Int, msg: String) {
        if (page == 1) {
            closeRefreshLayout()
            mServiceProjectAdapter.setNewData(null)
            showToast(msg)
        } else if (code == 500 && msg == "暂无更多数据") {
            mServiceProjectAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mServiceProjectAdapter.loadMoreModule.loadMoreFail()
            showToast(msg)
        }
    }
}
