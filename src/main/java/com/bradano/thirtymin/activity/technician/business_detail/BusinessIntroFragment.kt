/*
 * Shows an HTML intro in a WebView, wrapping the given body in a page whose style keeps images
 * within the view's width. setIntro stores the HTML and renders it at once if the view already
 * exists. Otherwise onActivityCreated renders the stored text later. The inflated view is cached
 * in baseView and returned again on later onCreateView calls.
 */
package com.bradano.thirtymin.activity.technician.business_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bradano.common.base.BaseFragment
import com.bradano.thirtymin.R

class BusinessIntroFragment : BaseFragment() {

    var baseView : View?= null

    var html = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if(baseView == null) {
            baseView = inflater.inflate(R.layout.fm_business_intro, container, false)
        }

        return baseView!!
    }

    override fun init() {

    }

    override fun loadData() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An empty string means no intro has been set yet, so nothing is loaded.
        if(html.isNotEmpty())
            setIntro(html)
    }

    fun setIntro(intro : String) {
        html = intro
        if(baseView == null)
            return
        val webview = view!!.findViewById<WebView>(R.id.webview)
        val webSeting = webview.settings
        webSeting.javaScriptEnabled = true
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        //加载需要显示的网页

        webViewloadUrl(html)
    }


    private fun webViewloadUrl(url: String) {
        // The text is loaded as page data with a null base URL, so the page has no real address
        // for relative links to resolve against.
        view!!.findViewById<WebView>(R.id.webview)
            .loadDataWithBaseURL(null, getHtmlData(url), "text/html", "utf-8", null)  //第一个null值为baseUrl,此为null
    }


    /**
     * 获取HTML返回的数据
     */
    private fun  getHtmlData(bodyHTML : String) : String {
        // The style caps each image at full width and lets its height scale to keep its
        // proportions.
        val head =
            "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>"
        return head + bodyHTML + "</body></html>"
    }


}
