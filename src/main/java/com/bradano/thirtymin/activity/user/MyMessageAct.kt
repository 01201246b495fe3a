/*
 * Shows the current user's messages in a paged pull-to-refresh list, fetching one page at a time
 * through ApiImpl. PagerHelper tracks the page number and total and feeds each result into the
 * adapter and the pull layout. Refresh resets the pager and reloads, and load-more asks the pager
 * whether another page exists before requesting it. Tapping an item opens its detail screen, and
 * deleting an item calls the API and then reloads.
 */
package com.bradano.thirtymin.activity.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.MessageBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.MyMessageAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.myinterface.OnItemClickListener
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.android.synthetic.main.act_message_list.*

class MyMessageAct : BaseActivity(), BaseRefreshListener {
    override fun setTopTitle(): String {
        return getString(R.string.my_message)
    }

    // The page sent is whatever pagerHelper.page holds at this moment, so refresh and loadMore
    // have to change it first.
    override fun loadData() {
        onDialogStart()
        ApiImpl(this).myMessageList(
            pagerHelper.page.toString(),
            "0",
            BaseApplication.user_id
        )
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(s: String?, data: Any?) {
                    // An unchecked cast: the success payload is assumed to be a message list with
                    // pager info.
                    var bean = data as JsonListBean<MessageBean>

                    // The total record count is stored so the pager can decide later whether more
                    // pages exist.
                    pagerHelper.setPageTotal(bean.pager.record_count)
                    pagerHelper.setRvAdapterList(rvadapter, bean.list)
                    pagerHelper.setRvStatus(
                        pull_layout,
                        bean.list
                    )
                    setNoContentVisible(false)
                    onDialogEnd()
                }

                // Both error paths show the no-content view with the message and stop both pull
                // animations, so the spinner does not stay stuck.
                override fun onError(message: String?) {
                    setNoContentVisible(
                        true,
                        message
                    )
                    onDialogEnd()
                    pull_layout!!.finishLoadMore()
                    pull_layout!!.finishRefresh()

                }

                override fun onFailure(code: Int, message: String?) {
                    setNoContentVisible(
                        true,
                        message
                    )
                    onDialogEnd()
                    pull_layout!!.finishLoadMore()
                    pull_layout!!.finishRefresh()

                }

            })
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun loadMore() {
        // A further request is made only if the pager reports another page, otherwise the
        // load-more spinner is closed straight away.
        if (pagerHelper.rvLoadMore()) {
            loadData()
        } else {
            pull_layout!!.finishLoadMore()
        }
    }

    override fun refresh() {
        // The pager is reset before loading, so the request asks for its starting page.
        pagerHelper.rvRefresh()
        loadData()
    }

    // Assigned in initRv, which must run before loadData, because the success callback writes into
    // this adapter.
    lateinit var rvadapter: MyMessageAdapter
    override fun setLayout(): Int {
        return R.layout.act_message_list
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        // Replaces the default PagerHelper created with the field, binding it to this activity and
        // the recycler.
        pagerHelper = PagerHelper(this, recycler)
        initRv()
        loadData()
    }

    // This default instance is only used until init replaces it.
    private var pagerHelper = PagerHelper()
    private fun initRv() {
        recycler.layoutManager = LinearLayoutManager(
            this@MyMessageAct,
            LinearLayoutManager.VERTICAL,
            false
        )
        recycler.itemAnimator = DefaultItemAnimator()
        // The adapter starts empty, and pages are filled in later by pagerHelper.setRvAdapterList.
        var list: MutableList<MessageBean> = ArrayList()
        rvadapter = MyMessageAdapter(
            this@MyMessageAct,
            R.layout.item_message,
            list
        )
        recycler.adapter = rvadapter
        recycler.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                var bundle = Bundle()
                // The message id is passed as a String under the key "id".
                bundle.putString("id", rvadapter.datas.get(position).m_id.toString())
                openActivity(MessageDetailAct::class.java, bundle)
            }

            override fun onDeleteClick(position: Int) {
                deleteMessage(rvadapter.datas.get(position).m_id)
            }

        })
        pull_layout.setRefreshListener(this)

    }

    private fun deleteMessage(m_id: Int) {
        ApiImpl(this).deleteMessage(
            m_id.toString(),
            BaseApplication.user_id,
            "0"
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                // After a successful delete, the list reloads using the current page number rather
                // than running a full refresh.
                loadData()
            }

            override fun onError(message: String?) {
                showToast(message)
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(message)
            }

        })
    }
}
