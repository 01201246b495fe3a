/*
 * Describes one home pager tab: its title, the fragment shown, and title colour, typeface and text
 * size for normal and selected states.
 */
package com.bradano.thirtymin.ui.home.bean

import android.graphics.Typeface
import androidx.fragment.app.Fragment
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.resIdToColorId
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R

/**
 * Defaults are evaluated at each construction through ContextUtils.getInstance, so that must be
 * ready first; e.g. a 48px sp_16 at scaledDensity 3 gives 16f.
 */
data class HomePagerFragmentData(
    val title: String,
    val fragment: Fragment,
    val titleNormalColor: Int = R.color.gray_666666.resIdToColorId(),
    val titleSelectedColor: Int = R.color.black_1E1E1E.resIdToColorId(),
    val titleNormalTypeface: Typeface = Typeface.defaultFromStyle(Typeface.NORMAL),
    val titleSelectedTypeface: Typeface = Typeface.defaultFromStyle(Typeface.BOLD),
    // Text sizes are kept in sp: dimension pixels divided by the scaled density
    val titleNormalTextSize: Float = R.dimen.sp_16.dimenResToFloat()/ContextUtils.getInstance.resources.displayMetrics.scaledDensity,
    val titleSelectedTextSize: Float = R.dimen.sp_17.dimenResToFloat()/ContextUtils.getInstance.resources.displayMetrics.scaledDensity
)
