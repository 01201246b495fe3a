/*
 * Opened through start with url and title extras, the screen builds its views in onInitView and
 * loads the url in onInitData. It works with MyWebChromeClient through the IWebPageView callbacks,
 * which toggle the web view, the full-screen holder and the progress bar. File choosing comes back
 * through onActivityResult, and the back key is shared between the chrome client, the page history
 * and the activity.
 */
package com.bradano.thirtymin.businessmodule.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity

/**
 * Shows a web page by its url under the given title, with MyWebChromeClient's full-screen video,
 * load progress and file choosing.
 */
class WebsViewActivity : BaseActivity(), IWebPageView {
    companion object {
        fun start(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, WebsViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }

    /** Holds a video that the page shows full screen; MyWebChromeClient removes it from here. */
    lateinit var videoFullView: FrameLayout
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var chromeClient: MyWebChromeClient

    override fun getLayoutId(): Int = R.layout.activity_webs_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitView(savedInstanceState: Bundle?) {
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progress_bar)
        // The holder starts hidden and is added to the web view's own parent at full size, so a
        // full-screen video covers the page inside the same container.
        videoFullView = FullscreenHolder(this).also { it.visibility = View.GONE }
        (webView.parent as ViewGroup).addView(videoFullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        // JavaScript is turned on for the pages shown. The plain WebViewClient keeps link
        // navigation inside this web view instead of handing it to another app.
        webView.settings.javaScriptEnabled = true
        chromeClient = MyWebChromeClient(this)
        webView.webChromeClient = chromeClient
        webView.webViewClient = WebViewClient()
    }

    override fun onInitData() {
        // A missing url extra loads an empty string instead of passing null.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun addListener() {
        findViewById<View>(R.id.iv_back).setOnClickListener { back() }
    }

    override fun fullViewAddView(view: View) {
        videoFullView.addView(view)
    }

    override fun startProgress(newProgress: Int) {
        progressBar.progress = newProgress
        // The bar hides once progress reaches 100 and shows again for any lower value, so each new
        // load brings it back.
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun showVideoFullView() {
        videoFullView.visibility = View.VISIBLE
    }

    override fun hindVideoFullView() {
        videoFullView.visibility = View.GONE
    }

    override fun showWebView() {
        webView.visibility = View.VISIBLE
    }

    override fun hindWebView() {
        // INVISIBLE, unlike GONE, keeps the web view's space in the layout while it is hidden.
        webView.visibility = View.INVISIBLE
    }

    override fun hindProgressBar() {
        progressBar.visibility = View.GONE
    }

    /** Nothing in the program shows a tapped image, so taps on the page's images stay the page's own. */
    override fun addImageClickListener() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Each request code sends the picked file and the result code back to the matching
            // chooser callback. Any other code is handled only by the base call above.
            MyWebChromeClient.FILECHOOSER_RESULTCODE -> chromeClient.mUploadMessage(data, resultCode)
            MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5 -> chromeClient.mUploadMessageForAndroid5(data, resultCode)
        }
    }

    /** Back leaves a full-screen video first, then goes back in the page's history, then closes. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key presses other than back, and a back press with nothing to close or go back to, fall
        // through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.inCustomView()) {
                chromeClient.onHideCustomView()
                return true
            }
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
