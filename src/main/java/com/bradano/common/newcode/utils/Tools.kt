package com.bradano.common.newcode.utils

import android.app.Activity
import android.graphics.Rect

object Tools {

    /** Height of the window area left for content: the screen less the status bar. */
    fun getContentHeight(activity: Activity): Int {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.bottom
    }
}
