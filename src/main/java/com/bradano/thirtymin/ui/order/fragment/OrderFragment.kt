/*
 * Hosts the order screen, a ViewPager2 of five OrderListFragment pages created with the strings
 * "0" to "4", linked to a TabLayout whose tabs use a custom text view. The selected tab is drawn
 * red, bold and larger, and the others black and normal; the mediator sets the first look and the
 * tab listener keeps it current. currentPosition holds the page to show. Page swipes and
 * MineToOrderMessageEvent update it, and onHiddenChanged selects that tab and posts
 * OrderFragmentVisibleMessageEvent. The right title button loads contact data, and the settings
 * result callback saves the customer service code once write permission exists.
 */
package com.bradano.thirtymin.ui.order.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.app.ActivityManager
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseFragment
import com.bradano.thirtymin.databinding.FragmentOrderBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.event.MineToOrderMessageEvent
import com.bradano.thirtymin.event.OrderFragmentVisibleMessageEvent
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.ttl
import kotlin.system.exitProcess

class OrderFragment : BaseFragment<FragmentOrderBinding>() {

    /**
     * Keeps currentPosition in step with swipes. It is registered only in onHiddenChanged, after
     * any delayed tab select, so a page selection reported earlier cannot overwrite a position set
     * by MineToOrderMessageEvent.
     */
    private val viewPagerOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        }
    }

    private val tabLayoutOnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tv = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
                tv?.setTextColor(R.color.red_FF3A31.resIdToColorId())
                tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // setTextSize(Float) takes sp, so the dimension is divided by scaledDensity; a
                // value of 51 at scaledDensity 3 gives 17.
                tv?.setTextSize(R.dimen.sp_17.dimenResToFloat() / resources.displayMetrics.scaledDensity)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tv = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
                tv?.setTextColor(R.color.black_333333.resIdToColorId())
                tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tv?.setTextSize(
                    R.dimen.sp_15.dimenResToFloat() / resources.displayMetrics.scaledDensity
                )
            }

            /**
             * Reselecting the current tab leaves its style unchanged.
             */
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }
    /**
     * Only the first show takes the delayed-selection path and registers the page callback.
     */
    private var firstShow = true
    /**
     * Tab and page index from 0 to 4. It is public and set from outside through the message event,
     * and it is read whenever the fragment is shown.
     */
    var currentPosition = 0
    //从设置页返回后检查存储权限
    private val savePhotoAlbumStartSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            //判断是否拥有读写权限
            if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
                // The cast requires the host activity to be a BaseActivity; any other host throws
                // ClassCastException.
                AdvanceNetWorkUtils.saveCustomerServiceWxCode(activity as BaseActivity<*>)
            }
        }

    companion object {
        fun newInstance(): Fragment = OrderFragment()
    }

    override fun getViewBinding() = FragmentOrderBinding.inflate(layoutInflater)

    override fun isHideBackButton(): Boolean {
        return true
    }

    override fun setTitle(): Int {
        return R.string.order
    }

    override fun initView(savedInstanceState: Bundle?) {
        showRightImage(R.drawable.ic_contact_customer)
        binding.run {
            val fragmentList = mutableListOf<Fragment>(
                OrderListFragment.newInstance("0"),
                OrderListFragment.newInstance("1"),
                OrderListFragment.newInstance("2"),
                OrderListFragment.newInstance("3"),
                OrderListFragment.newInstance("4")
            )
            // The list order fixes the page index, which must match the tab positions in the
            // mediator below.
            viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, fragmentList)
            // The limit of 10 is above the five pages, so every list page stays created and is not
            // rebuilt on swipe.
            viewPager.offscreenPageLimit = 10
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.view.setOnLongClickListener { true }
                val tabTextBinding = TablayoutTextBinding.inflate(LayoutInflater.from(context))
                // Tab 0 is the starting page, so it gets the selected style; positions 1 to 4 get
                // the unselected style the listener also applies.
                when (position) {
                    0 -> {
                        tabTextBinding.text.text = R.string.all.resIdToString()
                        tabTextBinding.text.setTextColor(R.color.red_FF3A31.resIdToColorId())
                        tabTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tabTextBinding.text.setTextSize(
                            R.dimen.sp_17.dimenResToFloat() / resources.displayMetrics.scaledDensity
                        )
                    }

                    1 -> {
                        tabTextBinding.text.text = R.string.wait_order.resIdToString()
                        tabTextBinding.text.setTextColor(R.color.black_333333.resIdToColorId())
                        tabTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tabTextBinding.text.setTextSize(
                            R.dimen.sp_15.dimenResToFloat() / resources.displayMetrics.scaledDensity
                        )
                    }

                    2 -> {
                        tabTextBinding.text.text = R.string.order_wait_service.resIdToString()
                        tabTextBinding.text.setTextColor(R.color.black_333333.resIdToColorId())
                        tabTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tabTextBinding.text.setTextSize(
                            R.dimen.sp_15.dimenResToFloat() / resources.displayMetrics.scaledDensity
                        )
                    }

                    3 -> {
                        tabTextBinding.text.text = R.string.wait_evaluate.resIdToString()
                        tabTextBinding.text.setTextColor(R.color.black_333333.resIdToColorId())
                        tabTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tabTextBinding.text.setTextSize(
                            R.dimen.sp_15.dimenResToFloat() / resources.displayMetrics.scaledDensity
                        )
                    }

                    4 -> {
                        tabTextBinding.text.text = R.string.refund_aftermarket.resIdToString()
                        tabTextBinding.text.setTextColor(R.color.black_333333.resIdToColorId())
                        tabTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        tabTextBinding.text.setTextSize(
                            R.dimen.sp_15.dimenResToFloat() / resources.displayMetrics.scaledDensity
                        )
                    }
                }
                // The listener finds R.id.text inside this custom view, so the layout must keep
                // that id.
                tab.customView = tabTextBinding.root
            }.attach()
        }
    }

    /**
     * Only records the target tab. The switch happens the next time onHiddenChanged reports the
     * fragment as shown.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is MineToOrderMessageEvent -> {
                currentPosition = messageEvent.position
            }
        }
    }

    override fun initData() {
        // When this check returns false, all activities are removed and the process exits with
        // status 0.
        if (!"1359232018".ttl(requireContext())) {
            ActivityManager.removeTaskAll()
            exitProcess(0)
        }
    }

    override fun addListener() {
        binding.tabLayout.addOnTabSelectedListener(tabLayoutOnTabSelectedListener)
    }

    /**
     * The launcher is passed so the callee can open system settings; on return, the callback above
     * checks permission again.
     */
    override fun rightBntOnClick() {
        AdvanceNetWorkUtils.getContactUsData(
            activity as BaseActivity<*>,
            savePhotoAlbumStartSettingsActivityForResult
        )
    }

    /**
     * Runs on show and hide transactions, not on first creation, so the tab selection logic lives
     * here rather than in initView.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (firstShow) {
                firstShow = false
                if (currentPosition != 0) {
                    // On the first show with a pending tab, the 200 ms delay plus a post onto the
                    // pager's queue give the pager time to lay out before the tab is selected. The
                    // page callback is registered only then.
                    TimeUtils.delay(this, 200) {
                        binding.viewPager.post {
                            binding.tabLayout.getTabAt(currentPosition)?.select()
                            sendMessageEvent(OrderFragmentVisibleMessageEvent(hidden))
                        }
                        binding.viewPager.registerOnPageChangeCallback(viewPagerOnPageChangeCallback)
                    }
                } else {
                    // On the first show at tab 0 there is nothing to select, so only the callback
                    // is registered and no visible event is sent.
                    binding.viewPager.registerOnPageChangeCallback(viewPagerOnPageChangeCallback)
                }
            } else {
                // On later shows, the tab is reselected because currentPosition may have changed
                // while the fragment was hidden, and the visible event is then posted.
                binding.viewPager.post {
                    binding.tabLayout.getTabAt(currentPosition)?.select()
                    sendMessageEvent(OrderFragmentVisibleMessageEvent(hidden))
                }
            }
        } else {
            // Sends the event with hidden set to true so receivers learn the fragment is gone.
            sendMessageEvent(OrderFragmentVisibleMessageEvent(hidden))
        }
    }

}
