/*
 * Shows two MyAttentionFragment pages, created with the arguments "2" and "1", in a ViewPager2
 * that is driven only by a TabLayout. initData builds the pager and attaches a TabLayoutMediator
 * that gives every tab a custom text view and styles the first one as selected. addListener
 * registers the activity, so onTabSelected and onTabUnselected restyle those views as the
 * selection moves. Both paths find the text view by R.id.text, so the tab layout and these
 * callbacks must keep that id.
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
import com.bradano.thirtymin.databinding.ActivityMyAttentionBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.mine.fragment.MyAttentionFragment

class MyAttentionActivity :
    BaseActivity<ActivityMyAttentionBinding>(),
    TabLayout.OnTabSelectedListener {
    override fun getViewBinding() = ActivityMyAttentionBinding.inflate(layoutInflater)

    override fun setTitle() = R.string.my_attention

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        val fragments = arrayListOf<Fragment>(
            MyAttentionFragment.newInstance("2"),
            MyAttentionFragment.newInstance("1"),
        )
        binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, fragments)
        // The limit is higher than the two pages, so both fragments stay created and are not
        // rebuilt when the user switches tabs.
        binding.viewPager.offscreenPageLimit = 10

        // The mediator runs this block once per page on attach. Returning true from the long-click
        // listener consumes long presses on the tab. Inside the block, binding is the newly
        // inflated tab view and shadows the activity's binding.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener { true }
            // Any position past 1 gets an empty label, and only two pages exist.
            tab.text = when (position) {
                0 -> resIdToString(R.string.massagist)
                1 -> resIdToString(R.string.service_project)
                else -> ""
            }

            val binding = TablayoutTextBinding.inflate(LayoutInflater.from(context))

            when (position) {
                // Position 0 gets the same look that onTabSelected applies, so the first tab looks
                // selected from the start.
                0 -> {
                    binding.text.text = resIdToString(R.string.massagist)
                    binding.text.setTextColor(resIdToColorId(R.color.red_FF3D32))
                    binding.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    // textSize is read as sp, so the dimension value is divided by scaledDensity;
                    // for example, 48 with a scaledDensity of 3.0 gives 16.
                    binding.text.textSize =
                        dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
                }
                1 -> {
                    binding.text.text = resIdToString(R.string.service_project)
                    binding.text.setTextColor(resIdToColorId(R.color.black_1E1E1E))
                    binding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.text.textSize =
                        dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
                }
            }
            tab.customView = binding.root
        }.attach()

        // Swiping is turned off, so pages change only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun addListener() {
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The ?. chain leaves a tab unchanged when it has no custom view or no R.id.text child.
        val title = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        title?.setTextColor(resIdToColorId(R.color.red_FF3D32))
        title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        title?.textSize =
            dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
    }

    /**
     * Returns a tab to the look that position 1 is given in initData.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val title = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        title?.setTextColor(resIdToColorId(R.color.black_1E1E1E))
        title?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        title?.textSize =
            dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
