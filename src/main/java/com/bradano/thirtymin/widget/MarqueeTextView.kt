/*
 * Shows a single line of text that scrolls as a marquee with no repeat limit. The view is always
 * treated as focused and selected, so the marquee keeps running no matter where real focus is.
 * Focus and window-focus changes reach the superclass only when focus is gained. If the superclass
 * throws, the exception is logged and the same call is made once more.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bradano.httpapi.utils.LogUtils

/**
 * @description MarqueeTextView 跑马灯效果
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * The marquee needs single-line, `MARQUEE` ellipsize and focusability together; the -1 repeat
     * limit keeps it scrolling indefinitely.
     */
    init {

        /*
        * 设置单行显示
        * */
        setSingleLine()

        /*
        * ellipsize
        * 设置textview在显示不下的时候文字的省略样式。
        * 样式的不同在于，省略的点的位置的不同。
        * TextUtils.TruncateAt.END textview在尾部显示省略符
        * TextUtils.TruncateAt.START   textview在头部显示省略符
        * TextUtils.TruncateAt.MIDDLE textview在中部显示省略符
        * TextUtils.TruncateAt.MARQUEE 该属性的需要配合其他属性使用，让其实现跑马灯的效果。需要联合使用的属性如下：
        *                               android:singleLine=”true” android:ellipsize=”marquee”
        *                               android:marqueeRepeatLimit=”marquee_forever” android:focusable=”true”
        *                               android:focusableInTouchMode=”true”
        *
        * */
        ellipsize = TextUtils.TruncateAt.MARQUEE
        /*
       * 设置可获取焦点
       *
       * */
        isFocusable = true

        /*
        * 设置跑马灯为无穷大的次数
        * */
        marqueeRepeatLimit = -1

        /*
        * 设置触摸时可获取焦点
        *
        * */
        isFocusableInTouchMode = true
    }

    /**
     * 仅在获得焦点时交给父类处理，出错时记录日志后重试
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Losing focus is never passed to the superclass, so the marquee is not stopped by a focus
        // loss.
        if (focused) {
            try {
                super.onFocusChanged(focused, direction, previouslyFocusedRect)
            } catch (e: Exception) {
                LogUtils.e("跑马灯错误 = " + e)
                // The retry sits outside the try, so a second failure propagates to the caller.
                super.onFocusChanged(focused, direction, previouslyFocusedRect)
            }
        }
    }

    /*
    * 仅在窗口获得焦点时交给父类处理，出错时记录日志后重试
    * */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // A loss of window focus is dropped in the same way as a loss of view focus.
        if (hasWindowFocus) {
            try {
                super.onWindowFocusChanged(hasWindowFocus)
            } catch (e: Exception) {
                LogUtils.e("跑马灯错误 = " + e)
                super.onWindowFocusChanged(hasWindowFocus)
            }
        }
    }

    /**
     * 返回true,就是告诉系统我一直处于获得焦点状态。跑马灯就一直跑下去。
     */
    override fun isFocused(): Boolean {
        return true
    }

    /**
     * 始终返回选中状态，使跑马灯持续滚动
     *
     */
    override fun isSelected(): Boolean {
        return true
    }
}
