/*
 * Displays one status tab of the user's orders, while the loading itself is done by the owner set
 * as refushishener. refresh and loadMore update pagerHelper and ask that owner to reload for
 * status. The owner pushes results back through setRvDatas, addRvDatas and setTotalPager, and the
 * first two end the pull layout's indicators. Adapter callbacks either open an order's detail for
 * a result or confirm and send a deletion. A successful deletion, or an OK result from the detail
 * screen, triggers a refresh for the same status.
 */
package com.bradano.thirtymin.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.action.base.ApiImpl
import com.bradano.common.base.BaseFragment
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.OrderDetailActivity
import com.bradano.thirtymin.adapter.OrderListAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.android.synthetic.main.fm_my_orders.*

class MyOrderFragment : BaseFragment(), BaseRefreshListener, OrderListAdapter.CallDelete {


    // Status code handed back to refushishener so the owner knows which tab to reload; it is 0
    // unless the owner sets it.
    var status = 0
    private var orderListAdapter: OrderListAdapter? = null
    // Owner that performs the order requests; while it is null, refresh, load-more and post-delete
    // reloads send nothing.
    var refushishener: OrderFragment.OrderRefreshListener? = null

    // Request code for the detail screen; onActivityResult reacts only when it matches.
    var REQUEST_CODE = 1234

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_my_orders, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        loadData()
    }

    // Becomes false once any page has been delivered through setRvDatas.
    var isFirst: Boolean = true
    var pagerHelper = PagerHelper()
    override fun loadData() {

    }

    override fun init() {
        // Replaces the field's no-arg PagerHelper with one bound to this activity and list, so
        // setTotalPager and the paging calls depend on init having run first.
        pagerHelper = PagerHelper(activity, pull_RecyclerView)
        pullToRefreshLayout.setRefreshListener(this)
        orderListAdapter = OrderListAdapter(this, activity!!, R.layout.item_my_order, ArrayList())
        pull_RecyclerView.adapter = orderListAdapter
        pull_RecyclerView.layoutManager = LinearLayoutManager(activity)
        pull_RecyclerView.addItemDecoration(NormalLLRVDecoration(activity!!,
                activity!!.resources.getDimensionPixelSize(R.dimen.Space_10), R.color.Bg_gray))
    }

    fun setRvDatas(dataList: List<com.bradano.action.bean.OrderBean>) {
        isFirst = false
        // An empty page switches the layout to view 2 and leaves the adapter's previous rows in
        // place. A non-empty page replaces the adapter contents and shows view 0.
        if (dataList.isEmpty()) {
            pullToRefreshLayout.showView(2);
        } else {
            orderListAdapter?.updatalist(dataList)
            pullToRefreshLayout.showView(0);
        }
        finishRefresh()
    }

    // Appends a load-more page after the rows already shown.
    fun addRvDatas(dataList: List<com.bradano.action.bean.OrderBean>) {
        orderListAdapter?.addDataList(dataList)
        finishRefresh()
    }

    // Both indicators are ended because the same result path serves a pull-down refresh and a
    // load-more.
    fun finishRefresh() {
        pullToRefreshLayout.finishRefresh()
        pullToRefreshLayout.finishLoadMore()
    }

    fun setTotalPager(totalPage: Int) {
        pagerHelper.setPageTotal(totalPage)
    }


    override fun loadMore() {
        // The result of rvLoadMore decides whether another page may be requested. When it is
        // false, the indicator is closed here, since no result will arrive to close it.
        val isRefush = pagerHelper.rvLoadMore()
        if (!isRefush) {
            pullToRefreshLayout.finishLoadMore()
            return
        }
        refushishener?.loadMore(status)
    }

    override fun refresh() {
        // Unlike loadMore, a refresh always reaches the owner; its indicator is closed only when
        // the owner delivers data through setRvDatas or addRvDatas.
        pagerHelper.rvRefresh()
        refushishener?.refresh(status)
    }


    override fun goOrderDetail(order_id: String) {
        var bundle = Bundle()
        bundle.putString("id", order_id)
        openActivityForResult(REQUEST_CODE, OrderDetailActivity::class.java, bundle)
    }

    override fun callDelete(order_id: String) {
        // The dialog's confirm action runs deleteOrder, so nothing is sent unless the user
        // confirms.
        DialogUtils.showDefaultDialog(activity!!, "\u662f\u5426\u5220\u9664\u8ba2\u5355\uff1f") {
            deleteOrder(order_id)
        }
    }

    private fun deleteOrder(order_id: String) {
        onDialogStart()
        // The list is reloaded through the owner on success rather than by removing the row
        // locally. On either failure path, the server's message is shown as a toast.
        ApiImpl(activity!!).deleteOrder(BaseApplication.user_id, order_id, "0").setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                if (refushishener != null) refushishener!!.refresh(status)
                onDialogEnd()
            }

            override fun onError(message: String?) {
                showToast(activity, message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(activity, message)
                onDialogEnd()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for REQUEST_CODE with a non-null intent reloads; cancelling the
            // detail screen leaves the list unchanged.
            data != null && resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE -> {
                refushishener?.refresh(status)
            }
        }
    }

}
