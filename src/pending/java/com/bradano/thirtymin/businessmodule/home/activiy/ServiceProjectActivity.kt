/*
 * Shows a paged list of service projects for the stored city on top of BaseListMvpActivity: the
 * base asks setAdapter for the adapter, getP for the presenter and loadData for each page, and the
 * presenter answers through getServiceProjectList or onError. Both callbacks branch on the base's
 * page counter, treating page 1 as a fresh load that replaces the list and later pages as
 * load-more that appends or ends. A toolbar search icon opens SearchActivity, and tapping a row
 * opens ServiceDetailsActivity with that project's goods_id.
 */
package com.bradano.thirtymin.businessmodule.home.activiy

import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.common.base.ActivityManager
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseListMvpActivity
import com.bradano.thirtymin.businessmodule.home.adapter.ServiceProjectAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceProjectBean
import com.bradano.thirtymin.businessmodule.home.presenter.ServiceProjectPresenter
import com.bradano.thirtymin.businessmodule.home.view.ServiceProjectView
import com.bradano.thirtymin.utils.ShareUtil

/**
 * 服务项目
 */
class ServiceProjectActivity : BaseListMvpActivity<ServiceProjectPresenter>(), ServiceProjectView {

    private lateinit var mServiceProjectAdapter: ServiceProjectAdapter

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return ServiceProjectAdapter(null)
    }

    override fun loadData() {
        // The city id is read through ShareUtil under "CITY_ID" on every load, so a changed city
        // is picked up on the next request.
        val getCityId = ShareUtil(this).GetContent("CITY_ID")
        mPresenter.getServiceProjectList(getCityId, page.toString())
    }

    override fun getP(): ServiceProjectPresenter {
        // The view is attached before the presenter is returned so its results can reach this
        // activity.
        val mPresenter = ServiceProjectPresenter()
        mPresenter.setView(this)
        return mPresenter
    }

    override fun onInitData() {
        super.onInitData()
        // The cast holds only while setAdapter returns a ServiceProjectAdapter; every callback
        // below reads this field, so none of them may run before this step.
        mServiceProjectAdapter = mAdapter as ServiceProjectAdapter
        setRightIcon(R.drawable.ic_search_white)
    }

    override fun onRightIconClickListener(view: View) {
        // Any tracked activity registered under SearchActivity's simple name is removed before a
        // new one is opened.
        ActivityManager.getInstance().RemoveActivityForName(SearchActivity::class.java.simpleName)
        openActivity(SearchActivity::class.java)
    }

    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean: ServiceProjectBean.ListBean = mServiceProjectAdapter.data[position] as ServiceProjectBean.ListBean
        val bundle = Bundle()
        bundle.putString("id", bean.goods_id)
        openActivityData(ServiceDetailsActivity::class.java, bundle)
    }

    override fun getServiceProjectList(bean: ServiceProjectBean?) {
        if (bean != null) {
            // The total page count is set only from the first page's response; e.g. page_count 3
            // enables load-more for pages 2 and 3, while page_count 1 leaves it off.
            if (this.page == 1) {
                if (bean.page_count > 1) {
                    setTotalPage(bean.page_count)
                    setLoadMore()
                }
            }
            // An empty list on page 1 means there is no data, so the list is cleared and a toast
            // shown; on a later page it just ends load-more. A null bean is ignored entirely.
            if (bean.lists.isNullOrEmpty()) {
                if (this.page == 1) {
                    closeRefreshLayout()
                    showToast("暂无数据")
                    mServiceProjectAdapter.setNewData(null)
                } else {
                    mServiceProjectAdapter.loadMoreEnd()
                }
            } else {
                if (this.page == 1) {
                    closeRefreshLayout()
                    mServiceProjectAdapter.setNewData(bean.lists)
                } else {

                    // Load-more is marked complete before the new items are appended so the
                    // adapter can offer the next page.
                    mServiceProjectAdapter.loadMoreComplete()
                    mServiceProjectAdapter.addData(bean.lists)
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        if (this.page == 1) {
            closeRefreshLayout()
            mServiceProjectAdapter.setNewData(null)
            showToast(msg)
        } else {
            // On a later page, a 500 carrying "暂无更多数据" is treated as the normal end of data; any
            // other error marks load-more as failed and shows the message.
            if (code == 500 && "暂无更多数据" == msg) {
                mServiceProjectAdapter.loadMoreEnd()
            } else {
                mServiceProjectAdapter.loadMoreFail()
                showToast(msg)
            }
        }
    }

    /**
     * Enables the right toolbar icon that onInitData sets and onRightIconClickListener handles.
     */
    override fun isRightIcon(): Boolean {
        return true
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun itemDecorationType(): Int {
        return 10
    }

    override fun setTitle(): Int {
        return R.string.service_project
    }


}
