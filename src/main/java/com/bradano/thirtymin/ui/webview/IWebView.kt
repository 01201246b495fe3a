package com.bradano.thirtymin.ui.webview

/**
 * Callbacks the WebView clients use to drive the host's progress bar.
 */
interface IWebView {

    /**
     * 加载进度 - 监听
     */
    fun onProgressChanged(newProgress: Int)

    /**
     * 加载完成 - 隐藏进度条
     */
    fun hideProgressBar()

}
