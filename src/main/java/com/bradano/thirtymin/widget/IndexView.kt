/*
 * Draws the strings in `data` as a vertical column, one per equal-height cell, and turns touches
 * into reports of which string lies under the finger. Setting `data` triggers a redraw. On press
 * or move, `onTouchEvent` maps the touch y to a cell and calls the listener with that string and
 * true, but only when the string differs from the last one reported. On release or cancel, it
 * reports the last string with false and clears it, so the next press reports again.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.bradano.thirtymin.R

class IndexView : View {
    /**
     * 设置数据
     * */
    var data: List<String>? = null
        set(value) {
            field = value
            invalidate()
        }
    private val defaultPaint: Paint = Paint()
    /**
     * Holds the string last sent to the listener; it suppresses repeat callbacks while the finger
     * stays in one cell.
     */
    private var currentTouchLetter: String? = null
    private var currentIsTouch: Boolean = false

    private var mTouchListener: ((String, Boolean) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    private fun initView() {
        defaultPaint.color = ContextCompat.getColor(context, R.color.gray_333333)
        defaultPaint.isAntiAlias = true
        // The text size and colour set here drive both `measureText` for centring and the font
        // metrics for the baseline in `onDraw`.
        defaultPaint.textSize = context.resources.getDimension(R.dimen.sp_12)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data ?: return
        if (data.isEmpty()) return
        // Every entry gets the same slice of the full view height, with no top or bottom padding
        // taken off; for example, a height of 260 with 26 entries gives 10 px per cell.
        val cellHeight = height / data.size.toFloat()

        // X centres the text between the left and right padding. Y starts at the cell's middle and
        // adds half the font height minus its bottom, which puts the baseline where the glyphs sit
        // centred in the cell.
        data.forEachIndexed { index, str ->
            val textWidth = defaultPaint.measureText(str)

            // 居中显示文本
            canvas.drawText(
                str,
                paddingLeft + (width - paddingLeft - paddingRight - textWidth) / 2 ,
                cellHeight / 2 +
                        cellHeight * index +
                        (defaultPaint.fontMetrics.bottom - defaultPaint.fontMetrics.top) / 2 - defaultPaint.fontMetrics.bottom,
                defaultPaint
            )
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        data?.let { indexBarDatas ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    // Divides the touch y by the cell height used in `onDraw` and truncates. With
                    // 10 px cells, y = 25 gives index 2. A y just above the top, such as -5,
                    // truncates to 0 rather than to a negative index.
                    val currentIndex = (event.y / (height / indexBarDatas.size.toFloat())).toInt()
                    if (currentIndex < 0) return true
                    // With an empty list the cell height is infinite, so the index comes out as 0
                    // and is rejected here.
                    if (currentIndex>= indexBarDatas.size) return true
                    // An unchanged cell returns before `invalidate` and before any callback, so
                    // moving within one cell stays silent.
                    if (indexBarDatas.get(currentIndex) == currentTouchLetter) return true
                    currentTouchLetter = indexBarDatas.get(currentIndex)
                    currentIsTouch = true
                    mTouchListener?.invoke(currentTouchLetter ?: "", true)
                    currentTouchLetter = indexBarDatas.get(currentIndex)
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    currentIsTouch = false
                    // Reports an empty string if the finger was never in a valid cell.
                    mTouchListener?.invoke(currentTouchLetter ?: "", false)
                    currentTouchLetter = null
                }
            }
            invalidate()
        }
        // Returns true even when `data` is null, so this view keeps receiving the move and up
        // events of a gesture.
        return true
    }

    /**
     * 设置Touch监听器
     * */
    public fun setOnSideBarTouchListener(touchListener: ((String, Boolean) -> Unit)?) {
        mTouchListener = touchListener
    }
}
