/*
 * Hosts three complaint-list pages in a ViewPager2 tied to a TabLayout. Each page is a
 * ComplaintManageFragment created with "0", "1" or "2" in tab order. initData builds the pages and
 * a custom text view for each tab. The listener added in addListener then draws the selected tab's
 * text red and bold and the others gray and normal. The mediator gives position 0 the selected
 * style from the start, so the tabs look right before any selection event arrives.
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
import com.bradano.thirtymin.databinding.ActivityComplaintManageBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.mine.fragment.ComplaintManageFragment

/**
 * description : 投诉管理
 */
class ComplaintManageActivity : BaseActivity<ActivityComplaintManageBinding>(),
    TabLayout.OnTabSelectedListener {

    override fun getViewBinding() = ActivityComplaintManageBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // Fragment order fixes tab order: position 0 is all, 1 is under consideration, 2 is have
        // entertained.
        arrayListOf<Fragment>(
            ComplaintManageFragment.newInstance("0"),
            ComplaintManageFragment.newInstance("1"),
            ComplaintManageFragment.newInstance("2")
        ).apply {
            binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, this)
        }
        // With a limit above the page count, all three pages stay alive instead of being recreated
        // when swiped away.
        binding.viewPager.offscreenPageLimit = 10
        // attach() runs this callback once per page and keeps tabs and pages in step afterwards.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener { true }
            // Each tab gets its own inflated text view. The listeners find it by R.id.text, so the
            // layout must keep that id.
            val bindingTab = TablayoutTextBinding.inflate(LayoutInflater.from(context))
            when (position) {
                0 -> {
                    bindingTab.text.text = resIdToString(R.string.all)
                    bindingTab.text.setTextColor(resIdToColorId(R.color.red_FF3830))
                    bindingTab.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // The textSize setter takes sp, so the dimension is divided by scaledDensity.
                    // For example, 42 px at scaledDensity 3 gives 14 sp.
                    bindingTab.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                1 -> {
                    bindingTab.text.text = resIdToString(R.string.under_consideration)
                    bindingTab.text.setTextColor(resIdToColorId(R.color.gray_666666))
                    bindingTab.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    bindingTab.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                2 -> {
                    bindingTab.text.text = resIdToString(R.string.have_entertained)
                    bindingTab.text.setTextColor(resIdToColorId(R.color.gray_666666))
                    bindingTab.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    bindingTab.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
            }
            tab.customView = bindingTab.root
        }.attach()
    }

    override fun addListener() {
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or one without a custom view, leaves tabText null, and every step below is
        // skipped.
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
        // Same size as the selected style, so switching tabs changes only color and weight.
        tabText?.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
    }

    /**
     * Nothing to do on reselect, since the selected style is already applied.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun setTitle() = R.string.complaint_manage

}
