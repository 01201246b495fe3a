/*
 * Lists the technician's messages page by page in a pull-to-refresh recycler. init builds a
 * PagerHelper on recycler, then the adapter, then loads. loadData asks for pagerHelper.page and
 * hands the result to the helper, which takes the total, the adapter list and the pull layout
 * state. refresh and loadMore move the helper before reloading. A tap opens MessageDetailAct, and
 * a delete removes the row at once and reloads after the server agrees.
 */
package com.bradano.thirtyminTechnician.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.MessageBean
import com.bradano.thirtymin.utils.PagerHelper
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.adapter.MessageAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.bradano.thirtymin.myinterface.OnItemClickListener
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.act_message_list_technician.*

class MessageListActivity : BaseActivity(), BaseRefreshListener {
    lateinit var rvadapter: MessageAdapter
    // Placeholder until init replaces it with a helper bound to recycler.
    private var pagerHelper = PagerHelper()
    override fun setLayout(): Int {
        return R.layout.act_message_list_technician
    }

    override fun setTopTitle(): String {
        return getString(R.string.my_message)
    }

    override fun init() {
        // Must come before loadData, which reads pagerHelper.page.
        pagerHelper = PagerHelper(this, recycler)
        initRv()
        loadData()
    }

    private fun initRv() {
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler.setItemAnimator(DefaultItemAnimator())
        // Starts with an empty list that loadData's success path fills, so the adapter must exist
        // before the first load.
        rvadapter = MessageAdapter(this, R.layout.item_message_technician, ArrayList<MessageBean>())

        recycler.adapter = rvadapter
        recycler.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val bundle = Bundle()
                // MessageDetailAct reads this "id" with getString, so the key and the string type
                // must match there.
                bundle.putString("id", rvadapter.datas[position].m_id.toString())
                openActivity(MessageDetailAct::class.java, bundle)
            }

            override fun onDeleteClick(position: Int) {
                // m_id is read before removeItem, because removal shifts the rows and position
                // would then point at another message.
                val m_id = rvadapter.datas[position]!!.m_id
                rvadapter!!.removeItem(position)
                // The row is gone locally before the server answers. On error only a toast is
                // shown and the row is not restored.
                deleteMessage(m_id)
            }
        })
        pull_layout.setRefreshListener(this)
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(this).myMessageList(pagerHelper.page.toString(), "1", TechnicianLoginUtil.getUserId(this)).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                val messages = data as JsonListBean<MessageBean>
                // record_count from the response's pager gives the helper the total number of
                // records for later paging.
                pagerHelper.setPageTotal(messages.pager.record_count)
                pagerHelper.setRvAdapterList(rvadapter, messages.list)
                pagerHelper.setRvStatus(pull_layout, messages.list)
                // Success hides the no-content view even when the returned list is empty, while
                // errors show it with the message.
                setNoContentVisible(false)
                onDialogEnd()
            }

            override fun onError(message: String?) {
                setNoContentVisible(true, message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                setNoContentVisible(true, message)
                onDialogEnd()
            }
        })
    }

    private fun deleteMessage(m_id: Int) {
        ApiImpl(this).deleteMessage(m_id.toString(), TechnicianLoginUtil.getUserId(this), "1").setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                // A successful delete reloads the current page so the list matches the server.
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

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun loadMore() {
        // When rvLoadMore returns false, no request is sent and only the pull layout's load-more
        // state is ended.
        if (pagerHelper.rvLoadMore()) {
            loadData()
        } else {
            pull_layout.finishLoadMore()
        }
    }

    override fun refresh() {
        // rvRefresh runs first so that loadData reads the page it leaves.
        pagerHelper.rvRefresh()
        loadData()
    }
}
