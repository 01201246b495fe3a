/*
 * Shows the technician's orders in five tabs. Each tab is a MyOrderFragment tagged with a status
 * from 0 to 4, held in a ViewPager that is bound to a TabLayout. The tabs and pages are built
 * once, after the activity is created. Selecting a page, or this fragment becoming visible again,
 * fetches that page's orders through loadPageData, which replaces or appends the child's list. The
 * selected page index is shared between the page listener and onHiddenChanged.
 */
package com.bradano.thirtyminTechnician.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.OrderBean
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import kotlinx.android.synthetic.main.fragment_order.*

class OrderFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here because onActivityCreated comes after onCreateView has returned, so the
        // synthetic views and view!! inside initTabLayout are available.
        init()
    }

    private val titleLists : MutableList<String> = ArrayList()  //导航栏数据
    private val fragmentsLists : MutableList<BaseFragment> = ArrayList()//页面集合
    private lateinit var viewPagerAdapter : ViewPagerAdapter  //页面适配器
    // Index into fragmentsLists of the selected page. It starts at 0, the "全部" tab.
    private var nowPagerPostion = 0
    // position is an index into fragmentsLists, and the implementation casts that entry to
    // MyOrderFragment.
    interface OrderRefreshListener{
        fun refresh(position:Int)
        fun loadMore(position:Int)
    }
    private val orderRefreshingListener = object : OrderRefreshListener{
        override fun refresh(position: Int) {
            loadPageData(false,fragmentsLists[position] as MyOrderFragment)
        }

        override fun loadMore(position: Int) {
            loadPageData(true,fragmentsLists[position] as MyOrderFragment)
        }
    }
    override fun init() {
        initTabLayout()
    }

    override fun loadData() {
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            // On becoming visible, the current tab is refreshed with isloadmore false, so its list
            // is replaced rather than appended.
            loadPageData(false,fragmentsLists[nowPagerPostion] as MyOrderFragment)
        }

    }
    private fun initTabLayout(){
        // Titles and fragments are paired by index, so this order must match the order of the
        // fragmentsLists.add calls below.
        for(i in 0..4){
            when(i){
                0 ->
                    titleLists.add("全部")
                1 ->
                    titleLists.add("待付款")
                2 ->
                    titleLists.add("进行中")
                3 ->
                    titleLists.add("待评价")
                4 ->
                    titleLists.add("已完成")
            }
            tablayoutOrder.addTab(tablayoutOrder.newTab().setText(titleLists[i]))
        }
        val orderFragmentAll = MyOrderFragment()
        // status is sent to the server as a string, so tab index i requests orders with status i.
        orderFragmentAll.status = 0
        val orderFragmentUnPaid = MyOrderFragment()
        orderFragmentUnPaid.status = 1
        val orderFragmentPaid = MyOrderFragment()
        orderFragmentPaid.status = 2
        val orderFragmentConfirm = MyOrderFragment()
        orderFragmentConfirm.status = 3
        val orderFragmentFinish = MyOrderFragment()
        orderFragmentFinish.status = 4

        fragmentsLists.add(orderFragmentAll)
        fragmentsLists.add(orderFragmentUnPaid)
        fragmentsLists.add(orderFragmentPaid)
        fragmentsLists.add(orderFragmentConfirm)
        fragmentsLists.add(orderFragmentFinish)
        viewPagerAdapter = ViewPagerAdapter(fragmentsLists,childFragmentManager,titleLists)
        viewPagerOrderList.adapter = viewPagerAdapter
        // The limit is 5, so every page stays alive and keeps its loaded list when the user
        // switches tabs.
        viewPagerOrderList.offscreenPageLimit = titleLists.size//预加载所有页面
        tablayoutOrder.setupWithViewPager(viewPagerOrderList)//标签栏与页面绑定
        val title = view!!.findViewById<TextView>(R.id.top_title)
        title.text = "订单"
        viewPagerOrderList.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                nowPagerPostion  = position
                val fm = fragmentsLists[position] as MyOrderFragment
                // The loading dialog opens only for a page that isFirst still marks. Every request
                // callback closes it.
                if(fm.isFirst){
                    onDialogStart()
                }

                loadPageData(false,fm)
            }
        })

    }

    // isloadmore true appends to the child's list and false replaces it. The request sends the
    // child's current page from pagerHelper, a fixed "0", and its status. Selecting "进行中", for
    // example, sends status "2".
    fun loadPageData(isloadmore:Boolean, fm:MyOrderFragment){
        val api = ApiImpl(activity!!)
        val userId = TechnicianLoginUtil.getUserId(context)
        api.getUserOrder(userId,(fm.pagerHelper.page).toString(),"0",fm.status.toString()).setiRequestListener(object:
            RequestBean.IRequestListener<Any>{
            override fun onSuccess(s: String?, data: Any?) {
                val order = data as JsonListBean<OrderBean>
                // The page count returned by the server is stored on the child fragment.
                fm.totalPager = order.pager.page_count
                if(isloadmore)fm.addRvDatas(order.list)//上拉加载数据
                else fm.setRvDatas(order.list)//正常获取数据
                onDialogEnd()//设置加载数据结束
            }

            // Both error paths show the message and end the dialog, so a failed request does not
            // leave the dialog open.
            override fun onError(message: String?) {
                showToast(activity,message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(activity,message)
                onDialogEnd()
            }
        })
    }//根据页码和订单状态获取数据
}
