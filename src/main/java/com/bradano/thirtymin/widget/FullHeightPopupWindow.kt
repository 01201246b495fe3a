/*
 * Focusable popup that starts as full screen; when dropped below an anchor on API 24 and up, it
 * measures the space between the anchor's bottom edge and the bottom of the activity content area
 * and limits its height to that space.
 */
package com.bradano.thirtymin.widget

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.bradano.common.newcode.utils.Tools

/**
 *
 * 一个能感知屏幕底部位置的弹窗，在紧靠底部的时候不会被遮盖
 *
 */
class FullHeightPopupWindow(contentView: View) : PopupWindow(
    contentView,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.MATCH_PARENT,
    true
) {

    override fun showAsDropDown(anchor: View) {
        var heightCanUse: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && height != ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            if (contentView.context is Activity) {
                val activity = contentView.context as Activity
                val contentHeight = Tools.getContentHeight(activity)
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // Example: a content height of 2000, an anchor top at 300 and an anchor 100 tall
                // leave 1600 px below the anchor.
                heightCanUse = contentHeight - location[1] - anchor.height
                // An explicit height of at least 1 that fits is kept; MATCH_PARENT (-1), or a
                // height that does not fit, is replaced by the available space before showing.
                if (height >= 1 && heightCanUse > height) {
                    super.showAsDropDown(anchor)
                    return
                }
                height = heightCanUse
            }
        }
        super.showAsDropDown(anchor)
    }

}
