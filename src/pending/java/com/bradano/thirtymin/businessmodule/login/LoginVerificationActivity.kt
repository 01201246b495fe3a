/*
 * Runs a verification step inside a WebView. A bundled HTML page is loaded with JavaScript
 * enabled, and this activity is exposed to it as the object result. When page script calls
 * getVerificationResult with JSON, its ticket and randstr are posted with the phone number to the
 * login verification endpoint. On success the activity returns RESULT_OK; on failure it shows the
 * error message and reloads the page. onInitData must run first, because it creates the dialog and
 * reads the phone number that the callback relies on.
 */
package com.bradano.thirtymin.businessmodule.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.weiget.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.login.bean.VerificationResultBean
import com.bradano.thirtymin.netapi.NetApi

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_login_verification.*

class LoginVerificationActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login_verification
    }

    override fun onInitView(savedInstanceState: Bundle?) {

    }

    // This is created in onInitData, and the page that can trigger serviceVerification only loads
    // after that, so the dialog exists before it is shown.
    private lateinit var mLoadingDialog: LoadingDialog
    private var mPhone: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitData() {

        mLoadingDialog = LoadingDialog(mContext)
        mPhone = intent.getStringExtra("phone")

        val settings: WebSettings = web_view.getSettings()
        settings.setUseWideViewPort(true)
        settings.setLoadWithOverviewMode(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Returning true after loading the URL in this same WebView keeps links and redirects on
        // this screen instead of handing them to another app.
        web_view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        settings.javaScriptEnabled = true // 是否允许执行 js，默认为 false
        // Page scripts reach this activity as the global object result, and only methods annotated
        // with JavascriptInterface, here getVerificationResult, are callable from them.
        web_view.addJavascriptInterface(this, "result")
        web_view.loadUrl("file:///android_asset/Verification.html")

    }

    override fun addListener() {
        iv_back.setOnClickListener {
            back()
        }
    }

    @JavascriptInterface
    fun getVerificationResult(data: String) {
        MLogger.d("data = $data")
        runOnUiThread(Runnable {
            val verificationResultBean = Gson().fromJson(data, VerificationResultBean::class.java)
            serviceVerification(verificationResultBean.ticket, verificationResultBean.randstr)
        })
    }

    @SuppressLint("CheckResult")
    private fun serviceVerification(ticket: String, randstr: String) {
        mLoadingDialog.show()
        var map = RequestMap()
        map["ticket"] = ticket
        map["randstr"] = randstr
        map["type"] = "web"
        map["phone"] = mPhone
        HttpUtils.getInstance(mContext)
            .retofitClinet
            .builder(NetApi::class.java)
            .loginVerification(map.sign())
            .compose(bindToLifecycle())
            .compose<Any>(DefaultTransformer<Any>())
            .subscribe(object : Consumer<Any> {
                override fun accept(any: Any) {
                    mLoadingDialog.dismiss()
                    // An empty Intent with RESULT_OK is the success signal that a caller which
                    // started this screen for a result receives.
                    setResult(Activity.RESULT_OK, Intent())
                    back()
                }
            }, object : Consumer<Throwable> {
                override fun accept(responeThrowable: Throwable) {
                    mLoadingDialog.dismiss()
                    showToast((responeThrowable as ResponeThrowable).msg)
                    // The verification page is reloaded from scratch, so the user can go through
                    // verification again.
                    web_view.loadUrl("file:///android_asset/Verification.html")
                }
            })
    }
}
