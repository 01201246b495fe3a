/*
 * Shows the user's orders as five OrderChildFragment pages in a ViewPager, with a linked tab strip
 * that has one tab per order status. Each child gets its page index, as a string, for its type. A
 * page-change listener sets refreshData to true only on the visible child. EventBus is registered
 * in onCreate and unregistered in onDestroy. Its "mine_to_order" handler selects a tab, so it
 * relies on onInitView having already set mTabLayout. Each time the fragment is shown again, a ttl
 * check decides whether the whole app keeps running.
 */
package com.bradano.thirtymin.businessmodule.order.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bradano.common.base.ActivityManager
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.newcode.utils.ttl
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseFragment
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtyminTechnician.businessmodule.utlis.UserTipsUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

/**
 * 我的订单
 *
 */
class OrderFragment : BaseFragment() {


    /**
     * This is a field, not a local, because onEventReceived needs it to switch tabs after setup.
     */
    private lateinit var mTabLayout: TabLayout
    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        val mViewPager = rootView.findViewById<ViewPager>(R.id.view_pager)
        mTabLayout = rootView.findViewById(R.id.tab_layout)
        val mIvOrderTips: AppCompatImageView = rootView.findViewById(R.id.iv_order_tips)
        mIvOrderTips.setOnClickListener{
            // activity!! throws if the fragment is detached, and the cast requires the host
            // activity to be an RxAppCompatActivity.
            UserTipsUtils.showUserTips(mContext, activity!! as RxAppCompatActivity)
        }
        // The order of the titles must match the loop index 0..4, because the pager pairs title i
        // with fragment i.
        val titles = arrayListOf<String>("全部", "待付款", "进行中", "待评价","已完成")
        val fragments = arrayListOf<Fragment>()

        // The loop index becomes the child's type; for example, tab 2 gets type "2" under the
        // title "进行中".
        for (tab in 0..4) {
            val bean = OrderChildFragment.newInstance()
            bean.type = tab.toString()
            if(tab == 0){
                // Only the first child starts flagged, because it is the page shown first.
                bean.refreshData = true
            }
            fragments.add(bean)
        }
        val adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
        mViewPager.adapter = adapter
        // A limit of 10 is above the five pages, so every child stays created and is never rebuilt
        // when the user swipes.
        mViewPager.offscreenPageLimit = 10
        mTabLayout.setupWithViewPager(mViewPager)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                MLogger.d("viewPager位置 = $position")

                // 只有当前选中的页面标记为需要刷新
                adapter.data.forEachIndexed { index, bean ->
                    val fragment = bean as OrderChildFragment
                    // For example, selecting position 3 sets child 3 to true and children 0, 1, 2
                    // and 4 to false. The cast requires every adapter item to be an
                    // OrderChildFragment.
                    fragment.refreshData = index == position
                }
            }

        })
    }

    override fun getLayoutId() = R.layout.fragment_order_list

    override fun onInitData() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible, if ttl returns false for this string and
        // context, every activity is finished and the process ends.
        if (!hidden && !ttl("1359232018", mContext)) {
            ActivityManager.getInstance().finishAllActivity()
            exitProcess(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "mine_to_order" -> {
                // The data is converted via toString then toInt, so a non-numeric payload throws.
                // A value of -1 means keep the current tab, and an out-of-range index gives a null
                // tab, so nothing is selected.
                val mineToOrder = event.data.toString().toInt()
                if(mineToOrder!=-1){
                    mTabLayout.getTabAt(mineToOrder)?.select()
                }
            }
        }
    }

    companion object {
        /**
         * The fragment is created without any arguments bundle.
         */
        fun newInstance(): Fragment {
            return OrderFragment()
        }
    }

}
