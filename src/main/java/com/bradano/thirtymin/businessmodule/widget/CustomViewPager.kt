/*
 * ViewPager whose touch handling is gated by a flag that starts false, so user swipes are ignored
 * and pages change only through code.
 */
package com.bradano.thirtymin.businessmodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    private var isCanScroll = false

    /**
     * Because && short-circuits, super is never called while the flag is false; the pager neither
     * consumes nor intercepts the gesture, so child views still receive it.
     */
    override fun onTouchEvent(arg0: MotionEvent): Boolean {
        return isCanScroll && super.onTouchEvent(arg0)
    }

    override fun onInterceptTouchEvent(arg0: MotionEvent): Boolean {
        return isCanScroll && super.onInterceptTouchEvent(arg0)
    }

}
