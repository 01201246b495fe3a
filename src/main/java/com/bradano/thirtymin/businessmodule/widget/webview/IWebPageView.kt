/*
 * Callbacks a web page screen implements so the chrome client can drive it: swapping the web view
 * with a fullscreen video container, reporting load progress and hiding the progress bar.
 */
package com.bradano.thirtymin.businessmodule.widget.webview

import android.view.View

interface IWebPageView {
    /**
     * 将视频控件添加到全屏容器
     */
    fun fullViewAddView(view: View)

    /**
     * Receives the page load percentage from onProgressChanged, from 0 to 100.
     */
    fun startProgress(newProgress: Int)

    /**
     * 显示视频播放的控件
     */
    fun showVideoFullView()

    /**
     * 隐藏视频播放的控件
     */
    fun hindVideoFullView()


    /**
     * 显示我们的webview，因为之前显示了视频播放的控件
     */
    fun showWebView()

    /**
     * 隐藏我们的webview,因为我们的视频控件全屏了
     */
    fun hindWebView()


    /**
     * 隐藏进度条
     */
    fun hindProgressBar()

    /**
     * 添加我们图片的点击监听
     */
    fun addImageClickListener()
}
