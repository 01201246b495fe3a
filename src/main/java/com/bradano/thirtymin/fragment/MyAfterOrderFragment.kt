/*
 * Shows a paged list of back orders for one status passed in through the fragment arguments.
 * getInstance stores that status under "type". Once the activity exists, init reads it, hooks up
 * the pull layout and an empty AfterOrderAdpter, then loadData requests the page held by
 * pagerHelper. On success, the response list and record count go to pagerHelper, which fills the
 * adapter and sets the pull layout's state. Every request callback closes the progress dialog that
 * was opened before the request.
 */
package com.bradano.thirtymin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.BackOrderBean
import com.bradano.action.bean.JsonListBean
import com.bradano.common.base.BaseFragment
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.AfterOrderAdpter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.android.synthetic.main.fm_after_order.*

class MyAfterOrderFragment : BaseFragment(), BaseRefreshListener {
    // Cached root view: onCreateView inflates only on the first call and returns this same view on
    // later calls.
    internal var view: View? = null
    companion object {
        val TYPE_ONE = "-1"
        val TYPE_TWO = "5"
        val TYPE_THREE = "4"
        /**
         * Use this factory instead of the constructor, because init reads "type" back through
         * arguments!! and a fragment built without arguments throws there.
         */
        fun getInstance(type: String): MyAfterOrderFragment {
            var bundle = Bundle()
            bundle.putString("type", type)
            var fragment = MyAfterOrderFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    // Status sent to backOrderList; it starts as TYPE_ONE and is replaced from the arguments in
    // init before the first request.
    private var composite_status = TYPE_ONE
    var pagerHelper = PagerHelper()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (view == null) {
            view = inflater.inflate(R.layout.fm_after_order, container, false)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(activity!!).backOrderList(BaseApplication.user_id, composite_status, pagerHelper.page.toString()).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onError(message: String?) {
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                onDialogEnd()
            }

            override fun onSuccess(s: String?, data: Any?) {
                // Assumes the API layer delivers a JsonListBean for this call; the adapter cast
                // below works because init runs initRv before loadData.
                var bean = data as JsonListBean<Any>
                pagerHelper.setRvAdapterList(recycler.adapter as AfterOrderAdpter, bean.list)
                pagerHelper.setRvStatus(pull_layout, bean.list)
                pagerHelper.setPageTotal(bean.pager.record_count)
                onDialogEnd()
            }

        })
    }

    override fun init() {
        pull_layout.setRefreshListener(this)
        // Must come before loadData, which sends composite_status; when the "type" key is absent
        // the value becomes the empty string.
        composite_status = arguments!!.getString("type", "")
        initRv()
        loadData()

    }

    private fun initRv() {
        var list = ArrayList<BackOrderBean>()
        var layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recycler.layoutManager = layoutManager
        var adpter = AfterOrderAdpter(activity, R.layout.item_after_order, list)
        recycler.adapter = adpter
    }


    // Only stops the pull layout's refresh indicator; no request is sent and the list stays as it
    // was.
    override fun refresh() {
        pull_layout.finishRefresh()
    }

    override fun loadMore() {
        pull_layout.finishLoadMore()
    }

}
