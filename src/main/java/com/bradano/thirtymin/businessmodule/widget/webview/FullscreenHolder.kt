/*
 * A black full-screen frame that consumes every touch it receives, so taps on a fullscreen video
 * never fall through to the views beneath it.
 */
package com.bradano.thirtymin.businessmodule.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

class FullscreenHolder(context: Context) : FrameLayout(context) {
    init {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
    }

    // 全屏时拦截所有触摸事件
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
