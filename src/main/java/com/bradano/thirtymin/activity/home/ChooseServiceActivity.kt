/*
 * Shows a paged, pull-to-refresh list of services for a city and keywords taken from the launching
 * bundle, and opens a service's detail screen on tap. init reads the bundle, wires up the
 * RecyclerView, adapter and PagerHelper, then calls loadData for the first page. loadData sends a
 * goods-list request with the PagerHelper's current page and, on success, appends that page to
 * mLists and gives the adapter the list. refresh and loadMore both call loadData again through the
 * PagerHelper. mLists is the shared running list, and refresh clears it before reloading.
 */
package com.bradano.thirtymin.activity.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.GoodsListBean
import com.bradano.action.bean.ServiceBean
import com.bradano.action.bean.TypeBean
import com.bradano.common.app.ActivityManager
import com.bradano.common.utils.decoration.FullLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.home.ServiceItemAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.utils.PagerHelper
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import kotlinx.android.synthetic.main.activity_choose_service.*

class ChooseServiceActivity : BaseActivity(), BaseRefreshListener,
    OnItemClickListener {
    // Set from the "city_Id" bundle key in init, and left at its initial value when no bundle was
    // passed.
    private var cityId: String = ""
    var keywords: String = ""

    //列表框Adapter
    var serviceItemAdapter: ServiceItemAdapter? = null

    //分页助手
    var pagerHelper: PagerHelper = PagerHelper()
    var mLists: ArrayList<ServiceBean> = arrayListOf()//列表类数据
    var cateLists: ArrayList<TypeBean> = arrayListOf()//分类
    override fun setLayout(): Int {
        return R.layout.activity_choose_service
    }
    // cateId and recommend are never reassigned here, so every request sends them with their
    // initial values.
    private var cateId = ""
    private var recommend = ""
    override fun init() {
        if(bundle!=null){
            cityId = bundle!!.getString("city_Id","")
            keywords = bundle!!.getString("keywords","")
        }
        loadAagin()
        setNoTitleBar()
        ll_search.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        //下拉刷新
        pull_layout.setRefreshListener(this)
        recyclerview.layoutManager = LinearLayoutManager(recyclerview.context)
        recyclerview.isNestedScrollingEnabled =false
        recyclerview.addItemDecoration(
            FullLLRVDecoration(
                recyclerview.context,
                recyclerview.context.resources.getDimension(R.dimen.padding_middle)
                    .toInt(), R.color.Bg_gray
            )
        )
        serviceItemAdapter = ServiceItemAdapter(ArrayList())
        serviceItemAdapter?.setOnItemClickListener(this)
        recyclerview.adapter = serviceItemAdapter

        // Replaces the default PagerHelper with one bound to this activity and list; it has to
        // exist before loadData, which reads its page number for the request.
        pagerHelper = PagerHelper(activity, recyclerview)
        loadData()
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(activity).getGoodsList(
            cityId,
            cateId,
            recommend,
            keywords,
            pagerHelper.page.toString()
        ).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(s: String, o: Any?) {
                // Only the "data" tag is handled; any other tag skips the list update but still
                // reaches onDialogEnd below.
                if (s == "data") {
                    var data = o as GoodsListBean
                    // Each page is appended to mLists, and setNewData at the end gives the adapter
                    // the whole running list, so after page 2 the adapter holds page 1 followed by
                    // page 2.
                    mLists.addAll(data.data.lists)
                    // The lookup guards the pager and refresh-layout calls for the case where the
                    // current layout has no pull_layout view.
                    if (findViewById<PullToRefreshLayout>(R.id.pull_layout) != null) {
                        pagerHelper.setPageTotal(data.data.page_count)
                        pagerHelper.setRvAdapterList(
                            serviceItemAdapter as BaseQuickAdapter<ServiceBean, BaseViewHolder>?,
                            data.data.lists
                        )
                        pull_layout.finishLoadMore()
                        pull_layout.finishRefresh()
                    }
                    serviceItemAdapter?.setNewData(mLists)

                }
                onDialogEnd()
            }

            override fun onError(msg: String) {
                // Any exception thrown while showing the toast or closing the dialog is caught and
                // ignored.
                try {
                    showToast(activity, msg)
                    onDialogEnd()
                } catch (ex: Exception) {
                }
            }

            override fun onFailure(code: Int, msg: String) {
                try {
                    showToast(activity, msg)
                    onDialogEnd()
                } catch (ex: Exception) {
                }
            }
        })
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val mBundle = Bundle()
        // Reads from the adapter's current data, which after loadData is mLists, so the position
        // maps to the tapped row; goods_id is passed as a string under "id".
        var data = serviceItemAdapter?.data!!
        var item = data[position]
        mBundle.putString("id", item.goods_id.toString())
        openActivity(ServiceDetailActivity::class.java, mBundle)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_search -> {
                // Any SearchAct that ActivityManager is tracking is removed by its simple class
                // name before a new one is opened.
                ActivityManager.getInstance().RemoveActivityForName(SearchAct::class.java.simpleName)
                openActivity(SearchAct::class.java)
            }

            R.id.iv_back -> {
                finish()
            }
        }

    }

    override fun loadMore() {
        // rvLoadMore decides whether another page is fetched; when it returns false, only the
        // load-more indicator is stopped.
        if (pagerHelper.rvLoadMore()) {
            loadData()
        } else {
            pull_layout?.finishLoadMore()
        }
    }

    override fun refresh() {//刷新
        // Clears the running list and lets the pager update its page before loadData sends the
        // request again.
        mLists.clear()
        pagerHelper.rvRefresh()
        loadData()
    }

    override fun setTopTitle(): String {
        return ""
    }
}
