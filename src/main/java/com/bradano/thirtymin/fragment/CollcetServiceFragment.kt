/*
 * Shows the user's collected services in a pull-to-refresh list, fetched one page at a time, with
 * a delete mode for picking and removing items. PagerHelper tracks the page and total count, so it
 * must be built from the activity and RecyclerView before init and loadData run. Each request
 * hands its list to PagerHelper, which fills the adapter, and then stops the pull layout's
 * animations. Selection state lives in each item's isChoose flag, and the select-all icon is
 * recomputed from those flags after every change.
 */
package com.bradano.thirtymin.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.ServiceBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.mine.CollcetServiceAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.android.synthetic.main.framgent_collect_service.*

/**
 * 收藏的服务
 */
class CollcetServiceFragment : BaseFragment(), OnItemChildClickListener, View.OnClickListener,
        BaseRefreshListener {

    // This placeholder is replaced in onActivityCreated before any request reads the page number.
    private var pagerHelper = PagerHelper()
    private var collcetServiceAdapter: CollcetServiceAdapter? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.framgent_collect_service, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This must run before loadData, because the request reads pagerHelper's page.
        pagerHelper = PagerHelper(activity, recyclerview)
        init()
        loadData()
    }


    override fun init() {

        iv_choose_all.setOnClickListener(this)
        tv_choose_all.setOnClickListener(this)

        recyclerview.layoutManager = LinearLayoutManager(activity)
        recyclerview.addItemDecoration(NormalLLRVDecoration(activity!!, recyclerview.resources.getDimension(R.dimen.spacing_line).toInt(), R.color.Bg_gray))

        collcetServiceAdapter =  CollcetServiceAdapter(mutableListOf())
        collcetServiceAdapter?.setOnItemChildClickListener(this)
        recyclerview.adapter = collcetServiceAdapter

        pull_layout.setRefreshListener(this)
    }

    override fun loadData() {

        onDialogStart()

        // The page number comes from pagerHelper, so refresh and loadMore move the pager first and
        // then call this.
        ApiImpl(activity!! as Context).myCollectionList(BaseApplication.user_id, pagerHelper.getPage().toString(), "1").setiRequestListener(object : RequestBean.IRequestListener<Any> {

            override fun onSuccess(url: String?, obj: Any?) {
                // The result is cast without a check, so any other result type throws here.
                var bean = obj as JsonListBean<ServiceBean>
                pagerHelper.setPageTotal(bean.pager.record_count)
                pagerHelper.setRvAdapterList(collcetServiceAdapter, bean.list)
                pagerHelper.setRvStatus(pull_layout,bean.list)

                // Both animations are stopped whichever gesture started the request, and each
                // callback ends the dialog it opened.
                pull_layout.finishLoadMore()
                pull_layout.finishRefresh()
                onDialogEnd()
            }

            override fun onError(msg: String?) {
                showToast(activity, msg)
                pull_layout.finishLoadMore()
                pull_layout.finishRefresh()
                onDialogEnd()
            }

            override fun onFailure(code: Int, msg: String?) {
                showToast(activity, msg)
                pull_layout.finishLoadMore()
                pull_layout.finishRefresh()
                onDialogEnd()
            }

        })
    }

    /**设置删除状态*/
    fun setDeleteType(isDelete: Boolean){
        // Only the delete bar and the adapter's flag change, and items keep their isChoose values
        // when the mode is switched.
        if (isDelete){
            cl_delete.visibility = View.VISIBLE
            (recyclerview.adapter as CollcetServiceAdapter).isDelete = true
        }else{
            cl_delete.visibility = View.GONE
            (recyclerview.adapter as CollcetServiceAdapter).isDelete = false
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = adapter as CollcetServiceAdapter
        when(view?.id){
            R.id.cl_item ->{//详情
                // Outside delete mode a tap opens the details screen for the item's goods_id, and
                // in delete mode the same tap toggles the item's selection.
                if (!adapter.isDelete){
                    val args = Bundle()
                    args.putString("id",adapter.data[position].goods_id.toString())
                    openActivity(ServiceDetailsActivity::class.java, args)
                }else{
                    adapter.data[position].isChoose = !adapter.data[position].isChoose
                    adapter.notifyItemChanged(position)

                    // This refreshes the select-all icon after a single item changes.
                    isChooseAll()
                }
            }

            R.id.tv_delete ->{//删除
                // This removes one item directly by goods_id, without using the selection flags.
                deleteCollect(adapter.data[position].goods_id.toString())
            }
        }
    }

    /**是否全选*/
    private fun isChooseAll(): Boolean{
        val data = (recyclerview.adapter as CollcetServiceAdapter).data
        // An empty list counts as not all chosen, so the icon shows unchecked. With three items
        // and two chosen it also shows unchecked.
        val isChoose = data.isNotEmpty() && data.all { it.isChoose }


        if (isChoose){
            iv_choose_all.setImageResource(R.mipmap.checkbox_check_red)
        }else{
            iv_choose_all.setImageResource(R.mipmap.checkbox_uncheck)
        }

        return isChoose
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_choose_all,R.id.tv_choose_all ->{

                //是否都选中
                var isChooseAll = (recyclerview.adapter as CollcetServiceAdapter).data.all { return@all it.isChoose }

                (recyclerview.adapter as CollcetServiceAdapter).data.forEach {
                    it.isChoose = !isChooseAll
                }
                (recyclerview.adapter as CollcetServiceAdapter).notifyDataSetChanged()

                isChooseAll()
            }

        }
    }

    override fun loadMore() {
        // This fetches only when rvLoadMore returns true, and otherwise just stops the spinner.
        if (pagerHelper.rvLoadMore()) {
            loadData()
        }else{
            pull_layout.finishLoadMore()
        }
    }

    override fun refresh() {
        // The pager is reset before fetching so the request asks for the first page.
        pagerHelper.rvRefresh()
        loadData()
    }


    /**
     * 取消收藏
     */
    private fun deleteCollect(id :String) {
        // Logged-out users get a toast and no request is sent.
        if (!LoginUtil.isLogin(activity)){
            showToast(activity,resources.getString(R.string.please_login))
            return
        }

        ApiImpl(activity!! as Context).cancelCollection(BaseApplication.user_id, id, "1").setiRequestListener(object : RequestBean.IRequestListener<Any> {

            // A successful removal reloads the list with pagerHelper's current page, and errors
            // only show a toast, with no loading dialog.
            override fun onSuccess(url: String?, obj: Any?) {
                loadData()
            }

            override fun onError(msg: String?) {
                showToast(activity, msg)
            }

            override fun onFailure(code: Int, msg: String?) {
                showToast(activity, msg)
            }
        })
    }
}
