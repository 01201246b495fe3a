/*
 * Lets a `RecyclerView` be capped at a maximum height and tells a callback whether the list has
 * reached its last item. The cap comes from the `maxHeight` attribute or `setMaxHeight`, and it
 * replaces the height spec in `onMeasure`. The last fully visible position is recorded in
 * `onScrolled`, but only for a `LinearLayoutManager`. `handleReachBottom` compares it with the
 * item count after every global layout and whenever scrolling comes to rest. The layout listener
 * is registered by `setOnScrollBottom`, registered again on attach and removed on detach.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R

class ListenerBottomRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** 最后一个完全显示的item的位置 */
    private var lastCompletelyVisibleItemPosition: Int = 0

    /** 铺满时的回调方法 */
    private var onScrollToBottomListener: ((boolean: Boolean) -> Unit)? = null

    /**
     * 0 or less means no cap.
     */
    private var maxHeight = 0

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        handleReachBottom()
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ListenerBottomRecyclerView).apply {
            // 下标0为最大高度属性
            maxHeight = getLayoutDimension(R.styleable.ListenerBottomRecyclerView_maxHeight, maxHeight)
            recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var mHeightSpec = heightSpec
        if (maxHeight > 0) {
            // Ignores the parent's height spec, so the list measures to its content up to
            // `maxHeight`; with a cap of 600 px, a short list stays short and a long one stops at
            // 600.
            mHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, mHeightSpec)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        layoutManager?.let {
            if (it is LinearLayoutManager) {
                lastCompletelyVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()
            }
        }
    }

    /** 设置滚动到底部监听 */
    fun setOnScrollBottom(onScrollToBottomListener: (Boolean) -> Unit) {
        this.onScrollToBottomListener = onScrollToBottomListener
        // Removing first keeps repeated calls from stacking the same listener.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching removed the listener, so it is added back here, but only if a callback exists.
        if (onScrollToBottomListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            handleReachBottom()
        }
    }

    private fun handleReachBottom() {

        onScrollToBottomListener?.let { onScrollToBottom ->
            layoutManager!!.run {
                val visibleItemCount = childCount
                val totalItemCount = itemCount

                // Reports true only when something is laid out and the last fully visible index
                // reaches the final adapter position; with 10 items, a last visible index of 9
                // gives true and 8 gives false.
                onScrollToBottom(visibleItemCount > 0 && lastCompletelyVisibleItemPosition >= totalItemCount - 1)
            }
        }
    }

    /**
     * Only stored; it takes effect at the next measure pass, since nothing here requests one.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }

}
