/*
 * Home screen contract that combines pull-to-refresh, a marquee container and its text, a
 * ViewPager2 of massagists, a launcher for choosing an open city, and two tip panels for location
 * problems.
 */
package com.bradano.thirtymin.ui.home.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bradano.thirtymin.widget.MarqueeTextView
import com.bradano.thirtymin.widget.ShadowLayout

interface HomeView {

    val swipeRefreshLayout: SwipeRefreshLayout

    val marqueeView: ShadowLayout

    val marqueeTextView: MarqueeTextView

    val massagistViewPager: ViewPager2

    val massagistPagePosition: Int

    /**
     * As an ActivityResultLauncher it has to be registered before its host reaches STARTED, so it
     * cannot be created on first use.
     */
    val selectOpenCityForResult: ActivityResultLauncher<Intent>

    /**
     * 没有定位权限提示view
     */
    val requestLocationTipsView: ConstraintLayout

    /**
     * 没有开启定位提示view
     */
    val openLocationTipsView: ConstraintLayout

    /**
     * 去开启系统设置来源是不是首页
     */
    val systemSettingsSource: Boolean

    /**
     * Takes a CharSequence, so styled text with spans can be passed, not only plain strings.
     */
    fun setLocationCity(cityData: CharSequence)

    fun setBannerData(list: List<String>)

    /**
     * Accepts a single Boolean flag, so the gold-medal section is switched as one unit.
     */
    fun setGoldMedalMassagistVisibility(isVisibility: Boolean)
}
