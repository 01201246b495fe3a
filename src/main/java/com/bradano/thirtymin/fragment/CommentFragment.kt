/*
 * Shows a technician's comments of one type as a paged list that the user can pull to refresh or
 * extend by loading more. newInstance sets the technician id and type, and init then builds the
 * RecyclerView and adapter. Only after that can loadData create the PagerHelper, because the
 * helper is bound to that RecyclerView. Each request reads the current page from the PagerHelper.
 * The reply is passed back through the helper into the adapter and the pull layout, and every
 * outcome closes the dialog and stops both spinners.
 */
package com.bradano.thirtymin.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.CommentsBean
import com.bradano.action.bean.JsonListBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.CommentsListAdapter
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

class CommentFragment : BaseFragment(), BaseRefreshListener {

    companion object {
        /**
         * The values are kept in plain fields, not a Bundle, so the system does not restore them
         * if it recreates the fragment.
         */
        fun newInstance(type: String, technicianId: String): CommentFragment {
            return CommentFragment().apply {
                this.technicianId = technicianId
                this.type = type
            }
        }
    }

    private lateinit var commentsAdapter: CommentsListAdapter

    var technicianId: String = ""

    var type: String = ""

    lateinit var pagerHelper: PagerHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    /**
     * initRv must run before any loadData, because getCommentList uses the adapter it creates.
     */
    override fun init() {
        initRv()
        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(this)
        // Only type "0" loads immediately; other tabs load lazily
        if (TextUtils.equals("0", type)) loadData()
    }

    private fun initRv() {
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        commentsAdapter = CommentsListAdapter(activity!!, R.layout.item_comments, ArrayList())
        view!!.findViewById<RecyclerView>(R.id.rv).addItemDecoration(NormalLLRVDecoration(activity!!, resources.getDimensionPixelSize(R.dimen.Space_10), R.color.Bg_gray))
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = commentsAdapter
        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(this)
    }

    override fun loadData() {
        // The helper is created once, on the first load, and then reused, so its page state
        // carries across refreshes and load-more requests.
        if (!this::pagerHelper.isInitialized) pagerHelper = PagerHelper(activity!!, view!!.findViewById<RecyclerView>(R.id.rv))
        onDialogStart()
        getCommentList()
    }

    override fun onLazyInitView() {
        loadData()
    }

    private fun getCommentList() {
        // The request reads the page number at call time, so refresh and loadMore change the page
        // in the helper before they call loadData.
        ApiImpl(activity!!).getCommentList(technicianId, "0", type, pagerHelper.page.toString())
                .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                    override fun onSuccess(code: String?, data: Any?) {
                        // One callback serves both pull-to-refresh and load-more, so both spinners
                        // are stopped whichever one started the request.
                        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishRefresh()
                        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishLoadMore()
                        onDialogEnd()
                        val jsonBean = data as JsonListBean<CommentsBean>
                        // The page count is stored first, then the list goes to the adapter, and
                        // then the layout state is set from that same list.
                        pagerHelper.setPageTotal(jsonBean.pager.page_count)
                        pagerHelper.setRvAdapterList(commentsAdapter, jsonBean.list)
                        pagerHelper.setRvStatus(view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout), jsonBean.list)
                    }
                    override fun onError(error: String?) {
                        onDialogEnd()
                        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishRefresh()
                        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishLoadMore()
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        onDialogEnd()
                        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishRefresh()
                        view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout)!!.finishLoadMore()
                    }
                })
    }

    override fun loadMore() {
        // When rvLoadMore returns false, no request is sent and only the load-more spinner is
        // stopped.
        if (pagerHelper.rvLoadMore()) {
            loadData()
        } else {
            view!!.findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
        }
    }

    /**
     * rvRefresh runs before loadData so that the request uses the page the helper holds after its
     * refresh.
     */
    override fun refresh() {
        pagerHelper.rvRefresh()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog in case a request is still in flight when the fragment is destroyed.
        onDialogEnd()
    }
}
