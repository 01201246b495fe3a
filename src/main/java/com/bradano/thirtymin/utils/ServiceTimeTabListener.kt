/*
 * Links a TabLayout to the time wheel. Selecting a tab loads that tab's list of times into the
 * wheel and styles the labels: bold red at 15sp when selected, normal dark gray at 14sp when not.
 * tabPosition is a shared IntRef, so the code that created this listener can read which list is
 * showing.
 */
package com.bradano.thirtymin.utils

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.resIdToColorId
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogBottomSelectServiceTimeBinding
import kotlin.jvm.internal.Ref

class ServiceTimeTabListener(
    private val tabPosition: Ref.IntRef,
    private val binding: DialogBottomSelectServiceTimeBinding,
    private val serviceTimeList: List<MutableList<String>>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.run {
            tabPosition.element = position
            // The tab position is used as an index, so serviceTimeList needs an entry for every
            // tab or this throws.
            binding.loopView.setItems(serviceTimeList[tabPosition.element])
            // Resetting to 0 avoids keeping an index from the previous list that could be past the
            // end of a shorter one.
            binding.loopView.setCurrentPosition(0)
        }
        val tabText = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        tabText?.setTextColor(resIdToColorId(R.color.red_text))
        tabText?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // The textSize setter takes sp, so the dimension is divided by scaledDensity. For example,
        // 45 at scaledDensity 3 gives 15.
        tabText?.textSize = dimenResToFloat(R.dimen.sp_15) / ContextUtils.getInstance.resources.displayMetrics.scaledDensity
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabText = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        tabText?.setTextColor(resIdToColorId(R.color.black_333333))
        tabText?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tabText?.textSize = dimenResToFloat(R.dimen.sp_14) / ContextUtils.getInstance.resources.displayMetrics.scaledDensity
    }

    /**
     * Reselecting a tab changes nothing, so the wheel keeps its current position.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
