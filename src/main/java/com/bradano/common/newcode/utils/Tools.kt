package com.bradano.common.newcode.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.core.content.pm.PackageInfoCompat

object Tools {

    /** Height of the window area left for content: the screen less the status bar. */
    fun getContentHeight(activity: Activity): Int {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.bottom
    }

    /** This app's version code, as the update check compares it with the server's. */
    fun getVersionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
