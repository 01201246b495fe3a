/*
 * Shows refund records in three RefundManageFragment pages, created with "0", "5" and "4", under a
 * TabLayout whose tabs use custom text views. initView builds the ViewPager2 and attaches a
 * TabLayoutMediator that labels and styles each tab, drawing the first one as selected.
 * addListener registers the activity, so onTabSelected and onTabUnselected switch between red bold
 * and gray normal styling as the selection changes. Swiping between pages stays enabled here
 * because isUserInputEnabled is never changed.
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
import com.bradano.thirtymin.databinding.ActivityRefundManageBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.mine.fragment.RefundManageFragment

/**
 * 退款管理
 */
class RefundManageActivity : BaseActivity<ActivityRefundManageBinding>(),
    TabLayout.OnTabSelectedListener {
    override fun getViewBinding() = ActivityRefundManageBinding.inflate(layoutInflater)

    override fun setTitle() = R.string.refund_manage

    override fun initView(savedInstanceState: Bundle?) {
        // The page order must match the position cases in the mediator block, because tab labels
        // are chosen by index.
        val fragments: MutableList<Fragment> = mutableListOf(
            RefundManageFragment.newInstance("0"),//所有
            RefundManageFragment.newInstance("5"),//退款中
            RefundManageFragment.newInstance("4")//已退款
        )
        binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, fragments)
        //缓存全部
        binding.viewPager.offscreenPageLimit = 10
        // The mediator runs this block once per page on attach. The long-click listener returns
        // true, which consumes long presses on each tab. The inner binding shadows the activity's
        // binding.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener { true }
            val binding = TablayoutTextBinding.inflate(LayoutInflater.from(context))
            // There is no else branch, so a fourth page would keep the layout's default text and
            // style.
            when (position) {
                // Only position 0 starts in the selected style, which matches onTabSelected, so
                // the first tab looks selected before any tab event.
                0 -> {
                    binding.text.text = resIdToString(R.string.all)
                    binding.text.setTextColor(resIdToColorId(R.color.red_FF3830))
                    binding.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // Dividing by scaledDensity turns the dimension value into sp for textSize;
                    // for example, 42 with a scaledDensity of 3.0 gives 14.
                    binding.text.textSize =
                        dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                1 -> {
                    binding.text.text = resIdToString(R.string.being_refunded)
                    binding.text.setTextColor(resIdToColorId(R.color.gray_666666))
                    binding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.text.textSize =
                        dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                2 -> {
                    binding.text.text = resIdToString(R.string.refunded)
                    binding.text.setTextColor(resIdToColorId(R.color.gray_666666))
                    binding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.text.textSize =
                        dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
            }
            // The custom view replaces the tab's default label, and the listeners below find its
            // text by R.id.text.
            tab.customView = binding.root
        }.attach()
    }

    /**
     * All setup happens in initView, so nothing is loaded here.
     */
    override fun initData() {
    }

    override fun addListener() {
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * The ?. chain makes this do nothing when the tab has no custom view or no R.id.text child.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val title = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        title?.setTextColor(resIdToColorId(R.color.red_FF3830))
        title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        title?.textSize =
            dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
    }

    /**
     * Restores the gray normal style that positions 1 and 2 start with.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val title = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        title?.setTextColor(resIdToColorId(R.color.gray_666666))
        title?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        title?.textSize =
            dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
