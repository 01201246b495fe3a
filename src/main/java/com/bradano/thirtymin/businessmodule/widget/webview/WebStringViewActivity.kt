/*
 * Shows an article, fetched by its id, as HTML built in the app inside a WebView. start passes the
 * title and articleId as extras, and onInitData shows the title and requests the article. The
 * article's post_content is wrapped in a styled HTML shell and loaded with no base URL, and
 * onDestroy blanks and detaches the WebView before destroying it.
 */
package com.bradano.thirtymin.businessmodule.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.netapi.NetApi

import kotlinx.android.synthetic.main.activity_web_string_view.*

/**
 * @Description：动态展示webView
 *
 */

class WebStringViewActivity : BaseActivity() {
    companion object {
        /**
         * onInitData reads both extras back under the same keys.
         */
        fun start(context :Context,title :String , articleId : String){
            val intent = Intent(context,WebStringViewActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("articleId",articleId)
            context.startActivity(intent)
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitView(savedInstanceState: Bundle?) {
        // With the default WebViewClient set, links load inside this WebView instead of an outside
        // browser.
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
    }

    override fun onInitData() {
        if (intent!=null){
            val title = intent.getStringExtra("title")
            tv_title.text = title
            // !! throws if the articleId extra is absent, while a missing title just leaves the
            // text empty.
            val articleId = intent.getStringExtra("articleId")!!
            getWebInfo(articleId)
        }
    }

    override fun addListener() {
        iv_back.setOnClickListener { back() }
    }

    @SuppressLint("CheckResult")
    private fun getWebInfo(articleId : String){
        val requestMap = RequestMap()
        requestMap.put("article_id" , articleId)
        // The request map is signed, and the stream is bound to the activity lifecycle before
        // DefaultTransformer is applied.
        HttpUtils.getInstance(mContext).getRetofitClinet().builder(NetApi::class.java)
            .getArticle(requestMap.sign())
            .compose(bindToLifecycle())
            .compose(DefaultTransformer())
            .subscribe({ bean:ArticleBean? ->
                if (bean!=null){
                    // The CSS caps images at the page width and pads and enlarges the body text;
                    // post_content is inserted as body HTML without escaping.
                    val result = "<html>" +
                            "<head>" +
                            "<style>img{max-width: 100%; width:auto; height: auto;}" +
                            "body{padding: 0.5rem; font-size:1.5rem;}" +
                            "</style>" +
                            "</head>" +
                            "<body>" +
                            bean.post_content +
                            "</body>" +
                            "</html>"
                    webView.loadDataWithBaseURL(null,result,"text/html","utf-8",null)
                }
            },{
                // Errors are cast to ResponeThrowable so its message can be shown as a toast.
                showToast((it as ResponeThrowable).getMsg())
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empty content is loaded before the clients are detached and destroy is called, so the
        // page stops running once the activity is gone.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.webChromeClient = null;
        webView.webViewClient = null;
        webView.destroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_string_view
    }

}
