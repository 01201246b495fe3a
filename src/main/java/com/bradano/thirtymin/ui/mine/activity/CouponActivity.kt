/*
 * Shows coupons in three ViewPager2 pages, each a CouponFragment created with "1", "2" or "3" for
 * the unused, used and expired tabs. All page and tab setup runs in initView, and initData does
 * nothing. The mediator draws position 0 in the selected style. The listener added in addListener
 * then swaps red bold and gray normal text as the selection moves.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityCouponBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.mine.fragment.CouponFragment

/**
 * description : 优惠券
 */
class CouponActivity : BaseActivity<ActivityCouponBinding>(), TabLayout.OnTabSelectedListener {

    override fun getViewBinding() = ActivityCouponBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Arguments run one above the tab position: position 0 gets "1" and position 2 gets "3".
        mutableListOf<Fragment>(
            CouponFragment.newInstance("1"),
            CouponFragment.newInstance("2"),
            CouponFragment.newInstance("3")
        ).apply {
            binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, this)
        }
        // A limit above the three pages keeps every page alive instead of recreating it.
        binding.viewPager.offscreenPageLimit = 10
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener { true }
            // The listeners below look this text up by R.id.text, so that id must stay in the tab
            // layout.
            val bindingTab = TablayoutTextBinding.inflate(LayoutInflater.from(context))
            when (position) {
                0 -> {
                    bindingTab.text.text = resIdToString(R.string.unused)
                    bindingTab.text.setTextColor(resIdToColorId(R.color.red_FF3830))
                    bindingTab.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // textSize takes sp, so the pixel dimension is divided by scaledDensity; 42 px
                    // at scaledDensity 3 becomes 14 sp.
                    bindingTab.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                1 -> {
                    bindingTab.text.text = resIdToString(R.string.used)
                    bindingTab.text.setTextColor(resIdToColorId(R.color.gray_666666))
                    bindingTab.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    bindingTab.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                2 -> {
                    bindingTab.text.text = resIdToString(R.string.have_expired)
                    bindingTab.text.setTextColor(resIdToColorId(R.color.gray_666666))
                    bindingTab.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    bindingTab.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
            }
            // The custom view replaces the tab's default text, and the selection listeners restyle
            // it.
            tab.customView = bindingTab.root
        }.attach()
    }

    override fun initData() {

    }

    override fun addListener() {
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // With a null tab or no custom view, tabText is null and nothing changes.
        val tabText: AppCompatTextView? = tab?.customView?.findViewById(R.id.text)
        tabText?.run {
            setTextColor(resIdToColorId(R.color.red_FF3830))
        }
        tabText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tabText?.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabText: AppCompatTextView? = tab?.customView?.findViewById(R.id.text)
        tabText?.run {
            setTextColor(resIdToColorId(R.color.gray_666666))
        }
        tabText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // Size matches the selected style, so only color and weight differ between tabs.
        tabText?.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
    }

    /**
     * Reselecting leaves the already selected style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun setTitle() = R.string.my_coupon

}
