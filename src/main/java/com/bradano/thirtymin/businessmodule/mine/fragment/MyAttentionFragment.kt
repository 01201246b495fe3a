/*
 * Shows the current user's followed items as a paged list. loadData asks AttentionListPresenter
 * for one page, filtered by this fragment's type. The presenter answers through getAttentionList,
 * unfollowSucceed or onError. On page 1 these callbacks stop the refresh spinner and replace the
 * adapter data; on later pages they append rows or update the load-more footer. A tap on a row
 * opens a detail screen chosen by the row's type, and a tap on delete sends an unfollow request
 * that carries the row object itself, so the success callback can remove that exact row.
 */
package com.bradano.thirtymin.businessmodule.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseListsMvpFragment
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.mine.adapter.AttentionListAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.AttentionListBean
import com.bradano.thirtymin.businessmodule.mine.presenter.AttentionListPresenter
import com.bradano.thirtymin.businessmodule.mine.view.AttentionListView

/**
 * 关注列表，type 为 "2" 时是美容师，其他为服务
 */
class MyAttentionFragment : BaseListsMvpFragment<AttentionListPresenter>(), AttentionListView {

    private lateinit var mAttentionListAdapter: AttentionListAdapter
    /**
     * Position of the row whose delete was last tapped. It
     * stays -1 until a delete is tapped.
     */
    private var mPosition = -1
    /**
     * Sent as the filter in every list request and copied onto each returned row in
     * getAttentionList; the click handlers then compare the row's copy with "2" to choose
     * massage_id or goods_id.
     */
    var type = "0"

    companion object {
        fun newInstance(): MyAttentionFragment = MyAttentionFragment()
    }

    override fun setAdapter(): BaseQuickAdapter<*, *> {
        return AttentionListAdapter(null)
    }

    override fun isItemDecoration(): Boolean {
        return true
    }

    override fun isRefreshLayout(): Boolean {
        return true
    }

    override fun loadData() {

        // page is not declared here and comes from BaseListsMvpFragment; it is sent to the
        // presenter as a string.
        mPresenter.getAttentionList(BaseApplication.user_id, type, page.toString())
    }

    override fun getP(): AttentionListPresenter {
        return AttentionListPresenter().apply {
            setView(this@MyAttentionFragment)
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The cast succeeds because setAdapter always builds an AttentionListAdapter; this
        // lateinit field must be set here before any presenter callback uses it.
        mAttentionListAdapter = mAdapter as AttentionListAdapter
    }

    override fun getAttentionList(bean: AttentionListBean?) {
        bean?.let {
            it.pager?.let { pager ->
                if (page == 1 && pager.page_count>1) {
                    setTotalPage(pager.page_count)
                    setLoadMore()
                }
            }
            if (!it.list.isNullOrEmpty()) {
                // Rows from the server are tagged with the requested type so that click handling
                // can branch on each row.
                bean.list.forEach { it.type = type }

                if (page == 1) {
                    if (mRefreshLayout.isRefreshing) {
                        // The spinner is switched off through post, so the change runs on a later
                        // pass of the UI message queue.
                        mRefreshLayout.post {
                            mRefreshLayout.isRefreshing = false
                        }
                    }
                    mAttentionListAdapter.setNewData(bean?.list)
                } else {
                    mAttentionListAdapter.loadMoreModule.loadMoreComplete()
                    mAttentionListAdapter.addData(bean.list)
                }
            } else { //值为空
                // An empty first page clears the list and shows a toast; an empty later page only
                // marks the end of load more.
                if(page==1){
                    if (mRefreshLayout.isRefreshing) {
                        mRefreshLayout.post {
                            mRefreshLayout.isRefreshing = false
                        }
                    }
                    showToast("暂无数据")
                    mAttentionListAdapter.setNewData(null)

                }else{
                    mAttentionListAdapter.loadMoreModule.loadMoreEnd()
                }

            }
        }
    }

    override fun unfollowSucceed(bean: AttentionBean?, row: AttentionListBean.ListBean) {
        bean?.let {
            // The identity check (===) finds the very object that was passed to unfollow, so the
            // right row is removed even if positions have shifted since the tap; if the row is no
            // longer there, nothing is removed.
            val index = mAttentionListAdapter.data.indexOfFirst { item -> item === row }
            if (index != -1) {
                mAttentionListAdapter.remove(index)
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
            mAttentionListAdapter.setNewData(null)
            showToast(msg)
        } else {
            // On later pages, code 500 together with exactly this message ends load more without a
            // toast; any other error marks the load as failed and shows the message.
            if (code == 500 && "暂无更多数据" == msg) {
                mAttentionListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAttentionListAdapter.loadMoreModule.loadMoreFail()
                showToast(msg)
            }


        }

    }

    override fun onItemChildClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean = mAttentionListAdapter.data[position]
        when (view.id) {
            R.id.item -> {
                //跳转详情页
                if (bean.type == "2") {
                    // Rows of type "2" open the massagist screen with massage_id and an empty
                    // serviceId; every other type opens service details with goods_id. In both
                    // cases the Bundle travels under the "data" extra.
                    val bundle = Bundle().apply {
                        this.putString("id", bean.massage_id)
                        this.putString("serviceId", "")

                    }
                    val intent = Intent(activity, MassagistDetailsActivity::class.java)
                    intent.putExtra("data", bundle)
                    startActivity(intent)
                } else {
                    val bundle = Bundle().apply {
                        this.putString("id", bean.goods_id)
                    }
                    val intent = Intent(activity, ServiceDetailsActivity::class.java)
                    intent.putExtra("data", bundle)
                    startActivity(intent)
                }


            }
            R.id.tv_delete -> {
                mPosition = position
                //调用取消接口
                val id = if (bean.type == "2") {
                    bean.massage_id
                } else {
                    bean.goods_id
                }

                // The id follows the same type rule as the navigation above, and the row object
                // goes along so that unfollowSucceed can find and remove it.
                mPresenter.unfollow(BaseApplication.user_id, id, bean.type, bean)
            }
        }
    }


}
