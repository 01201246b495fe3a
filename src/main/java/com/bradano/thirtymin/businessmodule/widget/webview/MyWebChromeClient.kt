/*
 * Passes WebView chrome events for fullscreen video, load progress, page title and file picking to
 * the hosting page. Fullscreen state lives in mXCustomView and its callback: onShowCustomView sets
 * them, onHideCustomView clears them, and inCustomView reports which state is active. File picks
 * store a ValueCallback in one of two fields and start a chooser activity under a request code.
 * The activity must route the result back through mUploadMessage or mUploadMessageForAndroid5,
 * which answer once and clear the field.
 */
package com.bradano.thirtymin.businessmodule.widget.webview

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.bradano.thirtymin.R

/**
 * @describe 处理视频全屏、网页标题、加载进度和文件选择等事件
 */
class MyWebChromeClient(iWebPageView: IWebPageView) : WebChromeClient() {
    private val mActivity: WebsViewActivity
    private val mIWebPageView: IWebPageView = iWebPageView

    //webPage的title
    private var title = ""

    //播放视频相关
    private var mXCustomView: View? = null
    private var mXCustomViewCallback: CustomViewCallback? = null
    private var mXProgressVideo: View? = null

    init {
        // Throws ClassCastException for any IWebPageView other than WebsViewActivity.
        mActivity = iWebPageView as WebsViewActivity
    }

    /**
     * 播放视频相关：播放网络视频时全屏会被调用的方法
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // 这里我们应该告诉我们的页面，现在应该先隐藏webview，显示视频播放控件
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        mIWebPageView.hindWebView()

        //如果一个视图已经存在，那么立刻终止
        if (mXCustomView != null) {
            // A second request while one view is showing is dismissed at once through its own
            // callback, and the first view and callback stay in place.
            callback!!.onCustomViewHidden()
            return
        }

        // 将我们的视频控件全屏了
        mActivity.fullViewAddView(view!!)
        // Holding both the view and its callback marks fullscreen as active, and onHideCustomView
        // needs both to be set.
        mXCustomView = view
        mXCustomViewCallback = callback

        // 这里我们应该告诉我们的页面，现在应该显示视频播放控件
        mIWebPageView.showVideoFullView()
    }

    /**
     * 播放视频相关：播放网络视频时全屏后播放，然后点击返回后退出全屏时被调用的方法
     */
    override fun onHideCustomView() {
        // With no fullscreen view shown there is nothing to undo, so repeated hide calls do
        // nothing.
        if (mXCustomView == null) return

        // 先播放回来我们的竖屏效果方便我们处理
        mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mXCustomView!!.visibility = GONE

        //移除全屏视图并且隐藏显示
        if (mActivity.videoFullView != null) {
            val fullscreenContainer = mActivity.videoFullView
            fullscreenContainer.removeView(mXCustomView)
        }
        // Clearing the view makes inCustomView return false and turns later hide calls into
        // no-ops.
        mXCustomView = null

        // 这里我们应该告诉我们的页面，现在应该隐藏掉我们的视频播放的控件
        mIWebPageView.hindVideoFullView()

        //退出播放直接调用Callback的回调方法，这个方法我们WebView已经实现
        mXCustomViewCallback!!.onCustomViewHidden()

        // 这里我们应该告诉我们的页面，现在应该显示出来我们的WebView了
        mIWebPageView.showWebView()
    }

    /**
     * 播放视频相关：视频加载时进程loading
     */
    override fun getVideoLoadingProgressView(): View? {
        // Inflated on the first request and reused after that.
        if (mXProgressVideo == null) {
            val inflater = LayoutInflater.from(mActivity)
            mXProgressVideo = inflater.inflate(R.layout.video_loading_progress, null)
        }
        return mXProgressVideo
    }

    /**
     * 网页加载时进度显示
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        mIWebPageView.startProgress(newProgress)
    }

    /**
     * 当前是否处于视频全屏视图
     */
    fun inCustomView(): Boolean {
        return mXCustomView != null
    }

    /**
     * 当WebView加载之后，返回 HTML 页面的标题 Title
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        mActivity.title = title
        // toString() turns a null title into the text "null", not an empty string.
        this.title = title.toString()
    }

    fun getTitle(): String {
        // Adds one trailing space, so a page titled News gives "News ".
        return "$title "
    }

    //------------------------------------------兼容的触发方法--------------------------------------------------------//
    fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String) {
        // All three legacy overloads ignore acceptType and capture and open an image-only picker.
        openFileChooserImpl(uploadMsg)
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri?>) {
        openFileChooserImpl(uploadMsg)
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri?>, acceptType: String, capture: String) {
        openFileChooserImpl(uploadMsg)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells the WebView the chooser is handled, so filePathCallback must be
        // answered later, which mUploadMessageForAndroid5 does.
        openFileChooserImplForAndroid5(filePathCallback)
        return true
    }

    private var mUploadMessage: ValueCallback<Uri?>? = null
    private var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null

    companion object {
        //表示请求哪个类的返回结果
        var FILECHOOSER_RESULTCODE = 1
        var FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2
    }

    private fun openFileChooserImpl(uploadMsg: ValueCallback<Uri?>) {
        mUploadMessage = uploadMsg
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        mActivity.startActivityForResult(Intent.createChooser(i, "文件选择"), FILECHOOSER_RESULTCODE)
    }

    private fun openFileChooserImplForAndroid5(uploadMsg: ValueCallback<Array<Uri>>?) {
        mUploadMessageForAndroid5 = uploadMsg
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = "image/*"
        // The content intent is wrapped in ACTION_CHOOSER so the user picks which app supplies the
        // image.
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择")
        mActivity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
    }

    fun mUploadMessage(intent: Intent?, resultCode: Int) {
        if (null == mUploadMessage) return
        var result: Uri? = null
        // A cancelled pick or a missing intent delivers null, so the page still gets an answer.
        if (intent != null && resultCode == RESULT_OK) {
            result = intent.data
        }
        mUploadMessage!!.onReceiveValue(result)
        // Cleared so each stored callback is answered at most once.
        mUploadMessage = null
    }

    fun mUploadMessageForAndroid5(intent: Intent?, resultCode: Int) {
        if (null == mUploadMessageForAndroid5) return
        var result: Uri? = null
        if (intent != null && resultCode == RESULT_OK) {
            result = intent.data
        }
        // This callback takes an array: one picked Uri gives a one-element array, and a cancel
        // gives an empty array rather than null.
        if (result != null) {
            mUploadMessageForAndroid5!!.onReceiveValue(arrayOf(result))
        } else {
            mUploadMessageForAndroid5!!.onReceiveValue(arrayOf())
        }
        mUploadMessageForAndroid5 = null
    }
}
