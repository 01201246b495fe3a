/*
 * Shows a pull-to-refresh list of QuanBean items and hands all fetching to the
 * OrderFragment.OrderRefreshListener in refushishener, passing its own status as the position.
 * Pull gestures arrive in refresh or loadMore. The owner's reply comes back through setTotalPager
 * and then setRvDatas or addRvDatas, which end the indicators. pagerHelper is created in init and
 * keeps the page state between these calls.
 */
package com.bradano.thirtymin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.action.bean.QuanBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.mine.PocketAdapter
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

class PocketFragment : BaseFragment(), BaseRefreshListener {
    /**
     * May stay null. Then refresh and loadMore still update pagerHelper, but nothing is requested.
     */
    var refushishener: OrderFragment.OrderRefreshListener? = null

    /**
     * Sent to the listener as its position argument.
     */
    var status: Int = 0

    /**
     * Created at the end of init. Calling refresh, loadMore or setTotalPager before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerHelper: PagerHelper
    /**
     * Cleared by the first setRvDatas call, even one with an empty list. Nothing in this class
     * sets it back to true.
     */
    var isFirst: Boolean = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.framgent_pocket, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun init() {
        val manager: LinearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = manager
        val pading = resources.getDimension(R.dimen.padding_middle)
        val decorationLl =
            NormalLLRVDecoration(requireActivity(), pading.toInt(), R.color.Bg_gray)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(decorationLl)
        val quanlist = ArrayList<QuanBean>()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = PocketAdapter(requireActivity(), quanlist)
        // With this fragment registered, pull gestures land in refresh and loadMore below.
        requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(this)
        pagerHelper = PagerHelper(requireActivity(), requireView().findViewById<RecyclerView>(R.id.recyclerview))
    }

    fun setRvDatas(dataList: List<QuanBean>) {
        val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as PocketAdapter?
        isFirst = false
        // 2: empty view, 0: content view
        if (dataList.isEmpty()) {
            // An empty page switches to the empty view and leaves the adapter's current items as
            // they are.
            requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).showView(2)
        } else {
            adapter!!.updatalist(dataList)
            requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).showView(0)
        }
        finishRefresh()
    }

    /**
     * Appends to the adapter without switching the shown view.
     */
    fun addRvDatas(dataList: List<QuanBean>) {
        (requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as PocketAdapter?)!!.addDataList(dataList)
        finishRefresh()
    }

    override fun loadData() {

    }


    override fun loadMore() {
        // When rvLoadMore returns false, no further page is requested and only the load-more
        // indicator is ended.
        if (!pagerHelper.rvLoadMore()) {
            requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
            return
        } else {
            refushishener?.loadMore(status)
        }

    }

    override fun refresh() {
        // The pager helper is reset before the owner is asked to fetch again, so that request
        // reads the reset page.
        pagerHelper.rvRefresh()
        refushishener?.refresh(status)
    }

    fun setTotalPager(totalPage: Int) {
        pagerHelper.setPageTotal(totalPage)
    }

    /**
     * Ends both indicators, because the callers do not track which gesture started the request.
     */
    fun finishRefresh() {
        requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
        requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
    }

}
