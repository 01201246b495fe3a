/*
 * Shows a web page in a WebView, either from an external URL or as an article fetched by id, with
 * a progress bar that follows the WebView's loading. initView wires up the two nested clients.
 * These report progress, page finish and load errors back through the IWebView interface. initData
 * then reads the "data" bundle and picks the source. For articles, loadingProgress starts at 10 so
 * the bar shows at once while the request runs, and WebView progress at or below that value is
 * ignored. The fetched post_content is wrapped in an HTML shell whose font size depends on the
 * article id.
 */
package com.bradano.thirtymin.ui.webview

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bradano.common.extension.gone
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityWebviewBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault

/**
 * 普通刷新网页页面(如服务协议、隐私政策等等)
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>(), IWebView {

    /** 加载进度 - 默认为 0, 从网络加载文章展示时值设置为 10 */
    private var loadingProgress: Int = 0

    /** 文章 id, 没有网页链接时用于从网络加载文章 */
    private var articleId: String = ""

    override fun setTitle(): Int {
        return R.string.empty_string
    }

    override fun getViewBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.webView.run {
            settings.javaScriptEnabled = true
            // The activity is passed only as IWebView, so the clients can reach it only through
            // those two callbacks.
            webChromeClient = MyWebChromeClient(this@WebViewActivity)
            webViewClient = MyWebViewClient(this@WebViewActivity)
        }
    }

    override fun initData() {
        // 获取 Intent 传递过来的数据
        val bundle = intent.getBundleExtra("data")

        // A missing bundle, or a bundle with neither a non-blank url nor a non-blank article_id,
        // ends in the error dialog.
        bundle?.run {
            val url = getString("url", "")
            articleId = getString("article_id", "")
            val title = getString("title", "")
            setCenterTitle(title)

            // The url takes priority: a bundle holding both a url and an article_id loads the URL
            // and never fetches the article.
            if (!url.isNullOrBlank()) {
                // 外部链接的情况
                loadingProgress = 0
                binding.webView.loadUrl(url)
            } else if (articleId.isNotBlank()) {
                loadingProgress = 10
                getArticleInfo(articleId)
            } else {
                showErrorTipsDialog()
            }
        } ?: showErrorTipsDialog()
    }

    /**
     * With loadingProgress 10, a value of 5 leaves the bar at 10 and 40 moves it to 40. With
     * loadingProgress 0 every value is shown. Every call makes the bar visible again, and 100
     * hides it.
     */
    override fun onProgressChanged(newProgress: Int) {
        binding.progressBar.visible()
        when {
            loadingProgress == 0 -> {
                binding.progressBar.progress = newProgress
            }

            newProgress > loadingProgress -> {
                binding.progressBar.progress = newProgress
            }
        }
        if (newProgress == 100) {
            binding.progressBar.gone()
        }
    }

    override fun hideProgressBar() {
        binding.progressBar.gone()
    }

    /**
     * 获取文章
     */
    private fun getArticleInfo(articleId: String) {
        binding.progressBar.visible()
        // Shows the bar at the starting value before the request, so something is visible while
        // the network call runs.
        binding.progressBar.progress = loadingProgress

        val params = mutableMapOf("article_id" to articleId)

        AppModel().getArticleData(params.encrypt(), this)
            .subscribeDefault(activity, {
                it?.run {
                    // This switches on the activity's field rather than the parameter; the only
                    // caller passes that same field, so both hold the same id.
                    val data = when (this@WebViewActivity.articleId) {
                        "1", "2", "6", "7", "8", "9", "10" -> {
                            "<html><head><style>img{max-width: 100%; width:auto; height: auto;}body{padding: 0.5rem}</style></head><body>" +
                                    this.post_content +
                                    "</body></html>"
                        }
                        "4" ->
                            // 4-服务协议, 字体更大
                            "<html><head><style>img{max-width: 100%; width:auto; height: auto;}" +
                                    "body{padding: 0.5rem; font-size:2.5rem;}</style></head><body>" +
                                    this.post_content +
                                    "</body></html>"
                        else -> {
                            // 其他文章(如 5-隐私政策)
                            "<html><head><style>img{max-width: 100%; width:auto; height: auto;}" +
                                    "body{padding: 0.5rem; font-size:1.5rem;}</style></head><body>" +
                                    this.post_content +
                                    "</body></html>"
                        }
                    }
                    // With a null base URL, relative links and image paths in post_content have no
                    // site to resolve against.
                    binding.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                }
            }, { _, msg ->
                msg.showToast()
                // On failure the bar is hidden and reset to 0, so a later load does not start from
                // a stale value.
                binding.progressBar.gone()
                binding.progressBar.progress = 0
            })
    }

    /**
     * A null iWebView turns every callback into a no-op.
     */
    class MyWebChromeClient(private val iWebView: IWebView?) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            iWebView?.onProgressChanged(newProgress)
        }
    }

    /**
     * Both a finished page and a load error hide the bar, so it never stays on screen after
     * loading stops.
     */
    class MyWebViewClient(private val iWebView: IWebView?) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            iWebView?.hideProgressBar()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            iWebView?.hideProgressBar()
        }
    }
}
