/*
 * Null-tolerant helpers for SwipeRefreshLayout that set the spinner tint, with the app's main
 * color as default, and start or stop the refresh animation. Both show and hide post the
 * isRefreshing change to the view's queue, so the change takes effect after the view is attached
 * and laid out, in call order.
 */
package com.bradano.thirtymin.utils

import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.R

object SwipeRefreshLayoutUtils {

    /**
     * 设置下拉刷新的主色调
     * @param swipeRefreshLayout
     * @param colorResId
     */
    fun setColorSchemeResources(
        swipeRefreshLayout: SwipeRefreshLayout?,
        @ColorRes colorResId: Int = R.color.main_color,
    ) {
        swipeRefreshLayout?.setColorSchemeResources(colorResId)
    }

    /**
     * 显示下拉刷新组件，并显示下拉刷新动画
     * @param swipeRefreshLayout
     */
    fun showSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout?) {
        // Skips a layout that is already refreshing, so repeated show calls do not queue extra
        // posts.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing) {
            // Both enable changes run synchronously before the posted runnable, so the layout is
            // enabled again when the spinner starts.
            swipeRefreshLayout.isEnabled = false
            swipeRefreshLayout.post {
                swipeRefreshLayout.isRefreshing = true
            }
            swipeRefreshLayout.isEnabled = true
        }
    }

    /**
     * 隐藏下拉刷新组件，并取消下拉刷新动画
     * @param swipeRefreshLayout
     */
    fun hideSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout?) {
        if (swipeRefreshLayout != null) {
            // Posting rather than setting directly keeps a hide that follows a show behind the
            // show's queued runnable, so the spinner ends up stopped.
            swipeRefreshLayout.post {
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
