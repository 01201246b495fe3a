/*
 * Shows a local HTML behaviour-verification page in a WebView for the phone number passed in by
 * the caller, and sends the result to the server. The page calls back through the JavaScript
 * object named result. getVerificationResult parses ticket and randstr from JSON and sends them,
 * with the phone, to loginVerification; close simply leaves the screen. If the server accepts, the
 * activity finishes with RESULT_OK, which LoginActivity treats as a sent code; otherwise it shows
 * the message and reloads the page. A missing bundle or a blank phone shows an error dialog
 * instead of loading the page.
 */
package com.bradano.thirtymin.ui.login.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.bradano.common.bean.VerificationResultBean
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityLoginVerificationBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.qiniu.android.utils.LogUtil

class LoginVerificationActivity : BaseActivity<ActivityLoginVerificationBinding>() {

    /**
     * Filled from the data bundle in initData and sent unchanged in serviceVerification.
     */
    private var phone: String = ""

    override fun getViewBinding() = ActivityLoginVerificationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // The caller's extras arrive under the data key; both a missing bundle and a blank phone
        // lead to showErrorTipsDialog.
        intent.getBundleExtra("data")?.let {
            phone = it.getString("phone", "")
            if (phone.isNotBlank()) {
                val webSettings: WebSettings = binding.webView.settings
                webSettings.useWideViewPort = true
                // 与 useWideViewPort 配合使用，scale 不超过 100%时，可以缩放至试图的宽度
                webSettings.loadWithOverviewMode = true
                // Skips the cache, so the page and its script load fresh each time, including the
                // reload after a failed check.
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                binding.webView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Keeps every navigation inside this WebView instead of handing it to
                        // another app.
                        view?.loadUrl(request?.url.toString())
                        return true
                    }
                }
                webSettings.javaScriptEnabled = true // 设置是否支持JavaScript
                // Exposes this activity's @JavascriptInterface methods to page script as the
                // result object; it is added before loadUrl so the page can use it on its first
                // load.
                binding.webView.addJavascriptInterface(this, "result")

                binding.webView.loadUrl("file:///android_asset/Verification.html")
            } else {
                showErrorTipsDialog()
            }
        } ?: let {
            showErrorTipsDialog()
        }
    }

    /**
     * 行为验证 回调
     */
    @JavascriptInterface
    fun getVerificationResult(data: String) {
        LogUtils.d("data = $data")
        // JavaScript interface calls arrive on a WebView background thread, so parsing and the
        // request are moved to the UI thread.
        runOnUiThread {
            val verificationResultBean = Gson().fromJson(data, VerificationResultBean::class.java)
            serviceVerification(verificationResultBean.ticket, verificationResultBean.randstr)
        }

    }

    /**
     * 关闭
     */
    @JavascriptInterface
    fun close(data: String) {
        LogUtil.d("data = $data")
        runOnUiThread {
            back()
        }
    }

    /**
     * 服务器验证
     */
    private fun serviceVerification(ticket: String, randStr: String) {
        // ticket and randstr come from the page, type is fixed to web, and phone is the number
        // received in initData.
        val params = mutableMapOf(
            Pair("ticket", ticket),
            Pair("randstr", randStr),
            Pair("type", "web"),
            Pair("phone", phone)
        )
        // The map is encrypted before it is sent; on failure the page is reloaded from the asset
        // so the user can verify again.
        AppModel().loginVerification(params.encrypt(), this).subscribeLoading(activity!!, onSuccess = {
            setResult(Activity.RESULT_OK)
            back()
        }, onFailed = { _, msg ->
            showToast(msg)
            binding.webView.loadUrl("file:///android_asset/Verification.html")
        })
    }

    override fun setTitle() = R.string.safety_verification
}
