package com.bradano.common.newcode.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** The status bar of the older screens: a solid colour, or transparent over the content. */
object StatusBarUtiils {

    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    fun translucentStatusBar(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setStatusBarColor(activity, Color.TRANSPARENT)
    }
}
