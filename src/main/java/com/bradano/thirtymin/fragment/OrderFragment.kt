/*
 * Builds an orders screen from a five-tab TabLayout and five MyOrderFragment children, one for
 * each status from 0 to 4. The children are stacked in R.id.relative_fragment, and switching tabs
 * hides every child and shows the selected one. The tab tag, the index in fragmentsLists and the
 * child's status are the same number, and nowPagerPostion keeps it for every later reload. Reloads
 * come from tab selection, from this fragment becoming visible again, from the broadcast receiver,
 * from the "RefundActivity" EventBus event and from the children's refresh callbacks. All of them
 * go through loadPageData, which fetches one page from getUserOrder and hands the result back to
 * the child.
 */
package com.bradano.thirtymin.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.OrderBean
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.app.ActivityManager
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.DialogUtil
import com.bradano.common.utils.MyUtil
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.BroadcastUtil
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseFragment() {
    /**
     * Index of the tab currently shown. It starts at 0 to match the child that initTabLayout first
     * shows, and only onTabSelected changes it.
     */
    private var nowPagerPostion = 0
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private val titleLists: MutableList<String> = ArrayList()
    /**
     * Filled once in initTabLayout in status order, so index i holds the child whose status is i;
     * every use casts its elements to MyOrderFragment.
     */
    private val fragmentsLists: MutableList<BaseFragment> = ArrayList()


    /**
     * One instance is shared by all five children. position indexes fragmentsLists directly, so
     * passing a status value selects the child built with that status. A value outside 0 to 4
     * throws IndexOutOfBoundsException.
     */
    private val orderRefreshingListener = object :
        OrderRefreshListener {
        override fun refresh(position: Int) {
            loadPageData(false, fragmentsLists[position] as MyOrderFragment)
        }

        // Same request as refresh, but the fetched page is appended to the child's list instead of
        // replacing it.
        override fun loadMore(position: Int) {
            loadPageData(true, fragmentsLists[position] as MyOrderFragment)
        }

    }

    interface OrderRefreshListener {
        fun refresh(position: Int)
        fun loadMore(position: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_my_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun init() {
        initTabLayout()
        // Runs after initTabLayout, so fragmentsLists is already filled before the receiver or the
        // EventBus subscriber can index it.
        BroadcastUtil.registerRefresh(activity, "com.bradano.AddOrder", orderbroadcast)
        EventBusUtil.register(this)
    }

    private val orderbroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Connectivity broadcasts are handled apart from the order action. They act only while
            // the app is in the foreground and a user is logged in.
            if ((intent?.action == ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (ActivityManager.getInstance().appInForeground() && BaseApplication.user_id != null) {
                    loadData()
                }
            } else {
                // Any other action reloads the current tab and again hides every child except the
                // current one. With no logged-in user it does nothing.
                when (BaseApplication.user_id) {
                    null -> {
                    }
                    else -> {
                        loadPageData(false, fragmentsLists[nowPagerPostion] as MyOrderFragment)
                        val transaction = childFragmentManager.beginTransaction()
                        for (i in 0 until fragmentsLists.size) {
                            transaction.hide(fragmentsLists[i])
                        }
                        transaction.show(fragmentsLists[nowPagerPostion]).commit()
                    }
                }

            }

        }
    }


    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        BroadcastUtil.unregisterBroadcast(activity, orderbroadcast)
        // An exception from unregistering is caught and dropped, so it cannot escape onDestroy.
        try {
            EventBusUtil.unregister(this)
        } catch (e: Exception) {
        }

    }

    /**
     * 接受消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        // Only the "RefundActivity" code is handled, and only for a logged-in user; it reloads and
        // reshows the current tab the same way the broadcast does. A null event gives a null scode
        // and matches nothing.
        when (event?.scode) {
            "RefundActivity" -> if (BaseApplication.user_id != null) {
                loadPageData(false, fragmentsLists[nowPagerPostion] as MyOrderFragment)
                val transaction = childFragmentManager.beginTransaction()
                for (element in fragmentsLists) {
                    transaction.hide(element)
                }
                transaction.show(fragmentsLists[nowPagerPostion]).commit()
            }

        }

    }

    private fun initTabLayout() {
        // Tab i gets tag i, which onTabSelected reads back as the index into fragmentsLists.
        for (i in 0..4) {
            when (i) {
                0 -> titleLists.add("全部")
                1 -> titleLists.add("待付款")
                2 -> titleLists.add("进行中")
                3 -> titleLists.add("待评价")
                4 -> titleLists.add("已完成")
            }
            requireView().findViewById<TabLayout>(R.id.tablayoutOrder).addTab(requireView()
                .findViewById<TabLayout>(R.id.tablayoutOrder)
                .newTab()
                .setText(titleLists[i])
                .setTag(i))
        }
        // Each child's status equals the position it is added at below, and all of them share
        // orderRefreshingListener.
        val fragmentAll = MyOrderFragment()
        fragmentAll.status = 0
        fragmentAll.refushishener=orderRefreshingListener
        val fragmentUnpaid = MyOrderFragment()
        fragmentUnpaid.status = 1
        fragmentUnpaid.refushishener=orderRefreshingListener
        val fragmentInProgress = MyOrderFragment()
        fragmentInProgress.status = 2
        fragmentInProgress.refushishener=orderRefreshingListener
        val fragmentToReview = MyOrderFragment()
        fragmentToReview.status = 3
        fragmentToReview.refushishener=orderRefreshingListener
        val fragmentCompleted = MyOrderFragment()
        fragmentCompleted.status = 4
        fragmentCompleted.refushishener=orderRefreshingListener
        fragmentsLists.add(fragmentAll)
        fragmentsLists.add(fragmentUnpaid)
        fragmentsLists.add(fragmentInProgress)
        fragmentsLists.add(fragmentToReview)
        fragmentsLists.add(fragmentCompleted)
        val transaction = childFragmentManager.beginTransaction()
        // When the fragment is recreated, the child manager can already hold MyOrderFragment
        // instances restored from saved state. Removing them in the same transaction leaves only
        // the five new children in the container, instead of stacking them over the old ones.
        for (restored in childFragmentManager.fragments) {
            if (restored is MyOrderFragment) {
                transaction.remove(restored)
            }
        }
        // All five children are added at once and stay attached. Only index 0 starts visible,
        // which matches nowPagerPostion = 0.
        for (i in 0 until fragmentsLists.size) {
            transaction.add(R.id.relative_fragment, fragmentsLists[i])
            if (i == 0) {
                transaction.show(fragmentsLists[0])
            } else {
                transaction.hide(fragmentsLists[i])
            }
        }
        transaction.commit()
        requireView().findViewById<TextView>(R.id.top_title).text = getString(R.string.order)
        val rightImg = requireView().findViewById<ImageView>(R.id.right_img2)
        rightImg.visibility = View.VISIBLE
        rightImg.setImageResource(R.drawable.ic_call_phone)
        // A dialog appears first, and the phone call is placed only from that dialog's click
        // listener.
        rightImg.setOnClickListener {
            DialogUtil.getInstance().showNotFixedMessageDialog(activity, getString(R.string.tips), getString(R.string.customer_service_phone_tips), View.OnClickListener {
                MyUtil.callphone(activity, getString(R.string.customer_service_phone))
            })
        }
        // This listener is added after the tabs, so the automatic selection of the first tab
        // during addTab does not reach it.
        requireView().findViewById<TabLayout>(R.id.tablayoutOrder)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The tag set in the loop above is an Int from 0 to 4; a tab without a tag
                        // would make this cast throw.
                        nowPagerPostion = tab?.tag as Int
                        val fm = fragmentsLists[nowPagerPostion] as MyOrderFragment
                        // The loading dialog appears only while the child's isFirst flag is set.
                        // Every callback path in loadPageData calls onDialogEnd to close it.
                        if (fm.isFirst) {
                            onDialogStart()
                        }
                        loadPageData(false, fragmentsLists[nowPagerPostion] as MyOrderFragment)
                        val transaction = childFragmentManager.beginTransaction()
                        for (element in fragmentsLists) {
                            transaction.hide(element)
                        }
                        transaction.show(fragmentsLists[nowPagerPostion]).commit()
                    }

                    override fun onTabUnselected(p0: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(p0: TabLayout.Tab?) {

                    }

                })
    }

    /**
     * Called when a parent shows or hides this fragment. On becoming visible, the current tab is
     * fetched again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadPageData(false, fragmentsLists[nowPagerPostion] as MyOrderFragment)
        }
    }

    /**
     * Requests the page number that the child's pagerHelper currently reports, for the child's
     * status. This call does not move that page number itself.
     */
    fun loadPageData(isLoadMore: Boolean, fm: MyOrderFragment) {
        ApiImpl(requireActivity()).getUserOrder(BaseApplication.user_id, fm.pagerHelper.getPage().toString(), "0", fm.status.toString())
                .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
                    // onError and onFailure behave alike: they show the message, close any loading
                    // dialog and stop the child's refresh and load-more indicators.
                    override fun onError(message: String?) {
                        showToast(activity, message)
                        onDialogEnd()
                        fm.finishRefresh()
                    }

                    override fun onFailure(code: Int, message: String?) {
                        showToast(activity, message)
                        onDialogEnd()
                        fm.finishRefresh()
                    }

                    override fun onSuccess(s: String?, data: Any?) {
                        // The data is cast to JsonListBean<OrderBean>, and page_count from its
                        // pager becomes the child's page total.
                        val bean = data as JsonListBean<OrderBean>
                        val pager = bean.pager
                        fm.setTotalPager(pager.page_count)
                        // true appends the page and false replaces the list. For example,
                        // orderRefreshingListener.loadMore passes true, while tab changes and
                        // refresh pass false.
                        if (isLoadMore) {
                            fm.addRvDatas(bean.list)
                        } else {
                            fm.setRvDatas(bean.list)
                        }
                        onDialogEnd()
                    }

                })
    }

}
