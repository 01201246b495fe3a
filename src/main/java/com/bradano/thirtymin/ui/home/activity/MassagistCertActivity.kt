/*
 * Shows a massagist's certificate list and gates it behind a captcha that runs in a local web
 * page. initData reads the massagist id from the "data" bundle. If the id is missing or blank, it
 * shows the error dialog. Otherwise it starts the list load through the presenter and opens the
 * captcha page with a "result" JavaScript bridge. The page sends back JSON, which is verified by
 * the server; on success the WebView is hidden and the status layout shown, and on failure the
 * page is reloaded. The presenter pulls the id and the adapter back through the view methods to
 * fill the list and the name.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.bean.VerificationResultBean
import com.bradano.common.extension.gone
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMassagistCertBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.home.adapter.CertAdapter
import com.bradano.thirtymin.ui.home.presenter.MassagistCertPresenter
import com.bradano.thirtymin.ui.home.view.MassagistCertView
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean
import com.bradano.thirtymin.ui.previewimage.utils.PreviewImageUtil
import com.bradano.thirtymin.widget.MultipleStatusLayout
import com.qiniu.android.utils.LogUtil
import java.util.ArrayList

class MassagistCertActivity : BaseMvpActivity<MassagistCertPresenter, ActivityMassagistCertBinding>(),
    MassagistCertView, OnItemClickListener {

    /**
     * Holds "" until initData reads the extra; the presenter reads it through getMassagistId, so
     * loading must start only after it is set.
     */
    private var massagistId = ""
    /**
     * Renames the JVM getter so it cannot share the signature getCertAdapter() with the override
     * of that name below.
     */
    @get:JvmName("certAdapterValue")
    private val certAdapter by lazy {
        CertAdapter()
    }

    override fun getViewBinding() = ActivityMassagistCertBinding.inflate(layoutInflater)

    /**
     * The view is attached before the presenter is returned, so the presenter can call back into
     * this activity from the first request.
     */
    override fun getPresenter() = MassagistCertPresenter().apply {
        setView(this@MassagistCertActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvMassagistCert.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = certAdapter
        }
    }

    override fun initData() {
        // A missing bundle and a blank id both end in the same error dialog, and neither starts a
        // request.
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            massagistId = bundle.getString("id", "")
            if (massagistId.isNotBlank()) {
                activityPresenter.getMassagistCertData()
                binding.wvCaptcha.settings.also {
                    it.useWideViewPort = true
                    it.loadWithOverviewMode = true
                    it.cacheMode = WebSettings.LOAD_NO_CACHE
                }
                // Every link the page opens loads in this same WebView; returning true tells the
                // WebView the navigation was handled here.
                binding.wvCaptcha.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        view?.loadUrl(request?.url.toString())
                        return true
                    }
                }
                binding.wvCaptcha.settings.javaScriptEnabled = true
                // The captcha page calls back into this activity through the "result" bridge
                binding.wvCaptcha.addJavascriptInterface(this, "result")
                // The bridge is registered before this load, because objects added with
                // addJavascriptInterface only show up in pages loaded afterwards.
                binding.wvCaptcha.loadUrl("file:///android_asset/CertCaptcha.html")
            } else {
                showErrorTipsDialog()
            }
        } else {
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        // Retry repeats the same presenter request that initData started.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getMassagistCertData()
        }
        certAdapter.setOnItemClickListener(this)
    }

    /**
     * JavaScript bridge methods run off the main thread, so parsing and the network call are
     * posted to the UI thread. For example, {"ticket":"t","randstr":"r"} leads to
     * verifyCaptchaData("t", "r").
     */
    @JavascriptInterface
    fun getVerificationResult(data: String) {
        LogUtil.d("data = $data")
        runOnUiThread {
            JsonUtils.jsonToObj(
                data, VerificationResultBean::class.java
            ).run {
                verifyCaptchaData(
                    this.ticket, this.randstr
                )
            }
        }
    }

    /**
     * The page's close request only logs its argument and leaves the screen on the UI thread.
     */
    @JavascriptInterface
    fun close(data: String) {
        LogUtil.d("data = $data")
        runOnUiThread {
            back()
        }
    }

    /**
     * Sends ticket, randstr and type "web" as an encrypted map. On failure it shows the message
     * and reloads the captcha, so the user can solve a new one.
     */
    private fun verifyCaptchaData(ticket: String, randStr: String) {
        AppModel().verifyCertCaptchaData(mutableMapOf<String, Any?>().apply {
            put("ticket", ticket)
            put("randstr", randStr)
            put("type", "web")
        }.encrypt(), this).subscribeLoading(activity, onSuccess = {
            binding.wvCaptcha.gone()
            binding.multipleStatusLayout.visible()
        }, onFailed = { _, msg ->
            msg.showToast()
            binding.wvCaptcha.loadUrl("file:///android_asset/CertCaptcha.html")
        })
    }

    /**
     * Every item in the adapter goes into the preview list in order, so position points at the
     * tapped image and the user can swipe to the others.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PreviewImageUtil.startPreviewImage(this, ArrayList<PreviewImageBean>().apply {
            certAdapter.data.forEach {
                this.add(PreviewImageBean(it.image))
            }
        }, position)
    }

    override fun setTitle() = R.string.quality_certification

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    /**
     * The presenter calls this with the name from the loaded data.
     */
    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    override fun getMassagistId() = massagistId

    override fun getCertAdapter() = certAdapter
}
