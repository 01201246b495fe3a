/*
 * Shows the technician's orders, filtered by status, as a paged list with pull-to-refresh. Once
 * the activity is created, init sets up the pager helper, refresh listener, adapter and dividers,
 * and loadData then requests the current page. refresh and loadMore move the PagerHelper page
 * before calling loadData, which clears the list only on page 1 and otherwise appends. Deleting
 * asks for confirmation, calls the delete API and reloads from page 1, as does an OK result from
 * the detail screen.
 */
package com.bradano.thirtyminTechnician.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.OrderBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.thirtymin.utils.PagerHelper
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.activity.order.OrderDetailActivity
import com.bradano.thirtyminTechnician.adapter.OrderListAdapter
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import kotlinx.android.synthetic.main.fm_my_orders_technician.*

class MyOrderFragment : BaseFragment(), BaseRefreshListener, OrderListAdapter.CallDelete {

    // Sent as a string filter with every getUserOrder request, so it must be set before
    // onActivityCreated triggers the first load.
    var status: Int = 0
    private var orderListAdapter: OrderListAdapter? = null

    /**
     * 界面跳转code
     */
    val REQUEST_CODE = 4542

    var isFirst = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_my_orders_technician, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        loadData()
    }

    // Placeholder until init builds one bound to the list; it holds the page number that loadData,
    // loadMore and refresh share.
    var pagerHelper = PagerHelper()

    override fun init() {
        // Needs the inflated layout, because the synthetic view references are only valid after
        // onCreateView.
        pagerHelper = PagerHelper(activity, pull_RecyclerView)
        pullToRefreshLayout.setRefreshListener(this)

        orderListAdapter = OrderListAdapter(this,requireActivity(), R.layout.item_my_order_technician, mutableListOf<OrderBean>())
        pull_RecyclerView.adapter = orderListAdapter
        pull_RecyclerView.layoutManager = LinearLayoutManager(requireActivity())

        pull_RecyclerView.addItemDecoration(NormalLLRVDecoration(requireActivity(), requireActivity().resources.getDimensionPixelSize(R.dimen.Space_10), R.color.Bg_gray))
    }

    // An empty list switches the layout to view 2, the same state loadData uses for no orders, and
    // leaves the adapter contents as they were.
    fun setRvDatas(dataList: List<OrderBean>) {
        isFirst = false

        if (dataList.isEmpty()) pullToRefreshLayout?.showView(2) else {
            orderListAdapter?.updatalist(dataList)
            pullToRefreshLayout?.showView(0)
        }
        pullToRefreshLayout?.finishRefresh()
    }

    fun setTotalPager(totalPage: Int) {
        pagerHelper.setPageTotal(totalPage)
    }

    // Appends without changing the page count, so setTotalPager must be called separately for
    // loadMore to know when to stop.
    fun addRvDatas(dataList: List<OrderBean>) {
        orderListAdapter?.addDataList(dataList)

        pullToRefreshLayout?.finishLoadMore()
    }

    override fun goOrderDetail(order_id: String) {
        val bundle = Bundle()
        bundle.putString("order_id", order_id)
        openActivityForResult(REQUEST_CODE, OrderDetailActivity::class.java, bundle)
    }

    override fun callDelete(order_id: String) {
        DialogUtils.showDefaultDialog(requireContext(),"是否删除订单？",{
            deleteOrder(order_id)
        })
    }

    // On success, refresh resets to page 1 and reloads, so the deleted order disappears from the
    // list.
    private fun deleteOrder(order_id: String?){
        onDialogStart()
        ApiImpl(requireActivity()).deleteOrder(TechnicianLoginUtil.getUserId(context), order_id, "1")
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(s: String?, data: Any?) {
                    refresh()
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

    // Requests the page held in pagerHelper, so refresh or loadMore must move the page before
    // calling this.
    override fun loadData() {
        onDialogStart()
        ApiImpl(requireActivity()).getUserOrder(TechnicianLoginUtil.getUserId(context), pagerHelper.page.toString(), "1", status.toString()
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                var bean = data as JsonListBean<OrderBean>

                // Only the first page clears old rows and records page_count. View 2 is shown only
                // when the list is non-null and empty, so a null list still shows view 0.
                if (pagerHelper.page == 1) {
                    orderListAdapter?.datas?.clear()
                    setTotalPager(bean.pager.page_count)
                    if (bean.list != null && bean.list.size == 0) {
                        pullToRefreshLayout?.showView(2)
                    } else {
                        pullToRefreshLayout?.showView(0)
                    }
                }

                // A null list adds nothing. A full notifyDataSetChanged covers both the cleared
                // and the appended case.
                bean.list?.let { orderListAdapter?.datas?.addAll(it) }
                orderListAdapter?.notifyDataSetChanged()

                onDialogEnd()
                finishRefresh()
            }

            override fun onError(message: String?) {
                showToast(activity, message)
                onDialogEnd()
                finishRefresh()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(activity, message)
                onDialogEnd()
                finishRefresh()
            }
        })
    }

    private fun finishRefresh() {
        // Returns early when the layout is gone, for example when a response arrives after the
        // view was destroyed.
        pullToRefreshLayout?: return
        pullToRefreshLayout?.finishRefresh()
        pullToRefreshLayout?.finishLoadMore()
    }

    override fun loadMore() {
        // When the helper reports no further page, the load-more animation is stopped and no
        // request is sent.
        if (!pagerHelper.rvLoadMore()) {
            pullToRefreshLayout?.finishLoadMore()
            return
        }

        loadData()
    }

    override fun refresh() {
        pagerHelper.rvRefresh()

        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result without an Intent is ignored even if it is RESULT_OK, so the detail screen must
        // return data for the list to reload.
        data?: return
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {

            refresh()
        }
    }
}
