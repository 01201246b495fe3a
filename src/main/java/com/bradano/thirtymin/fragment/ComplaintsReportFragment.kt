/*
 * Shows a paged, pull-to-refresh list of complaint records, but it does not fetch list pages
 * itself: refresh and loadMore are passed on to refushishener together with status, and the owner
 * pushes results back through setRvDatas, addRvDatas and setTotalPager. PagerHelper holds the
 * paging state, and its rvLoadMore result decides whether a next page is requested at all. Tapping
 * an item opens the order detail screen for a result, and a RESULT_OK reply triggers a refresh.
 * Revoking a complaint asks for confirmation, sends a signed request, then refreshes, and the
 * subscription is kept in a CompositeDisposable that is cleared in onDestroy. init must run before
 * any paging call, because mAdapter and pagerHelper are lateinit and are set there.
 */
package com.bradano.thirtymin.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.bean.ComplaintsListBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.user.ComplaintsReportOrderDetailActivity
import com.bradano.thirtymin.adapter.ComplaintsReportFmAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.netapi.NetApi
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.framgent_complaints_report.*

class ComplaintsReportFragment : BaseFragment(), BaseRefreshListener {
    private lateinit var mAdapter: ComplaintsReportFmAdapter
    lateinit var   pagerHelper: PagerHelper
    private  var mCompositeDisposable: CompositeDisposable? = null
    var refushishener: OrderFragment.OrderRefreshListener? = null
    var status:Int=0
    var REQUEST_CODE = 845
    var isFirst = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.framgent_complaints_report, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // init runs here rather than earlier because it uses the synthetic view properties
        // recyclerview and pull_layout, which need the inflated layout.
        init()
    }


    override fun init() {

        recyclerview.layoutManager = LinearLayoutManager(context)
        val divideritemdecoration = NormalLLRVDecoration(activity!!, resources.getDimension(R.dimen.padding_middle).toInt(),
                R.color.Bg_gray)

        recyclerview.addItemDecoration(divideritemdecoration)
        // The adapter starts empty; rows only arrive later through setRvDatas or addRvDatas.
        val list = ArrayList<ComplaintsListBean.DataBeanXX.DataBeanXXX>()
        mAdapter = ComplaintsReportFmAdapter(object : ComplaintsReportFmAdapter.ItemOnClickListener {
            override fun goOrderDetail(order_id: String) {

                val bundle = Bundle()
                bundle.putString("id", order_id)
                // REQUEST_CODE links the detail screen's result back to onActivityResult, which
                // refreshes the list.
                openActivityForResult(REQUEST_CODE, ComplaintsReportOrderDetailActivity::class.java, bundle)

            }

            override fun revocationComplaint(id: String) {
                // The network call is made only from the confirm callback, so cancelling the
                // dialog sends nothing.
                DialogUtils.showDefaultDialog(activity!!,"撤销后将不可再投诉，您确定取消吗？"){
                    //点击确定
                    revocationComplaintNet(id)
                }
            }


        },
                activity!!, list)

        recyclerview.adapter = mAdapter
        pull_layout.setRefreshListener(this)
        // Created last in init; loadMore, refresh or setTotalPager called before this point would
        // throw on the uninitialised lateinit.
        pagerHelper = PagerHelper(activity!!, recyclerview)
    }


    fun setRvDatas(dataList: List<com.bradano.action.bean.ComplaintsListBean.DataBeanXX.DataBeanXXX>) {
        isFirst = false
        if(dataList.isEmpty()){
            // An empty page switches the layout to state 2 and leaves the adapter untouched; a
            // non-empty page replaces the rows and shows state 0.
            pull_layout.showView(2)
        }else{
            (recyclerview.adapter as ComplaintsReportFmAdapter).updatalist(dataList)
            pull_layout.showView(0)
        }
        // Both spinners are stopped whichever gesture started the request.
        finishRefresh()
    }

    fun addRvDatas(dataList: List<com.bradano.action.bean.ComplaintsListBean.DataBeanXX.DataBeanXXX>) {
        (recyclerview.adapter as ComplaintsReportFmAdapter).addDataList(dataList)
        finishRefresh()
    }

    fun clearData() {
        mAdapter.clearDatas()
    }

    override fun loadMore() {
        // A false result means no further page exists, so the spinner is stopped and the listener
        // is not asked.
        if (!pagerHelper.rvLoadMore()) {
            pull_layout.finishLoadMore()
            return
        }
        // status is passed along so the owner can load the matching list.
        refushishener?.loadMore(status)

    }

    override fun refresh() {
        // The pager is reset before the listener is asked, so the next page counting starts again
        // from the first page.
        pagerHelper.rvRefresh()
        refushishener?.refresh(status)


    }

    override fun loadData() {

    }

    fun setTotalPager(totalPage: Int) {
        // The total lets rvLoadMore tell whether another page remains.
        pagerHelper.setPageTotal(totalPage)
    }


    fun finishRefresh() {
        pull_layout.finishRefresh()
        pull_layout.finishLoadMore()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A refresh happens only when all three hold: an Intent came back, the result is
        // RESULT_OK, and the request code matches. A detail screen that finishes with RESULT_OK
        // but no Intent does not refresh.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE) {
                    refresh()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    internal fun revocationComplaintNet(s:String) {
        val map = RequestMap()
        map.put("user_id", BaseApplication.user_id)
        map.put("id", s)
        // The parameters are signed with sign() before sending, and the Disposable is tracked so
        // onDestroy can cancel it.
        addSubscribe(HttpUtils.getInstance(activity!!).retofitClinet.builder(NetApi::class.java)
                .revocationComplaint(map.sign())
                .compose(DefaultTransformer())
                .subscribe(
                        Consumer<Any>{
                            showToast(activity!!,"撤销成功")
                            refresh()
                        }, Consumer<Throwable>{
                    // The error is read as a ResponeThrowable so that its msg can be shown.
                    val throwable = it as ResponeThrowable
                    showToast(activity!!,throwable.msg)

                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here drops pending callbacks that would otherwise call activity!! after the
        // fragment is gone.
        unSubscribe()

    }
    private fun unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()

        }
    }
    private fun addSubscribe(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            // Created lazily, on the first request.
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }


}
