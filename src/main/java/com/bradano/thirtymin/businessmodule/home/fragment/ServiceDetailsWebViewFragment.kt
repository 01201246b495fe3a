/*
 * Shows an HTML fragment, passed in as the "content" argument, inside a WebView. onInitView turns
 * on JavaScript and attaches default clients. onInitData wraps the fragment in a full page with
 * image-scaling CSS before loading it. Both methods look the WebView up through requireView, so
 * they need the fragment's view to exist.
 */
package com.bradano.thirtymin.businessmodule.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseFragment

class ServiceDetailsWebViewFragment : BaseFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        val mWebView = requireView().findViewById<WebView>(R.id.webview)
        //获取WebView的配置对象(访问配置都基于WebSettings这个类)
        val webSettings = mWebView.settings
        webSettings.setJavaScriptEnabled(true) //设置支持运行JavaScript
        mWebView.setWebChromeClient(WebChromeClient())
        // With a plain WebViewClient set, link navigations load inside this WebView rather than
        // being handed to another app.
        mWebView.setWebViewClient(WebViewClient())
    }

    override fun onInitData() {
        val content = arguments?.getString("content", "")
        // A missing "content" key yields an empty page body.
        loadData(content!!)
    }

    private fun loadData(description: String) {
        val mWebView = requireView().findViewById<WebView>(R.id.webview)
        mWebView.loadDataWithBaseURL(null, getHtmlData(description), "text/html", "utf-8", null)
    }

    /**
     * 让内置浏览器的图片正确的显示
     */
    private fun getHtmlData(bodyHTML: String): String {
        // img max-width 100% shrinks images wider than the view, and height auto keeps their
        // aspect ratio.
        val head =
            "<head><style>img{max-width: 100%; width:auto; height: auto;} body{padding: 10px; font-size:14px;}</style></head>"
        return "<html>$head<body>$bodyHTML</body></html>"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_service_details_webview
    }

    companion object {
        fun newInstance(content: String): Fragment {
            val serviceDetailsWebViewFragment = ServiceDetailsWebViewFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            serviceDetailsWebViewFragment.arguments = bundle
            return serviceDetailsWebViewFragment
        }
    }
}
