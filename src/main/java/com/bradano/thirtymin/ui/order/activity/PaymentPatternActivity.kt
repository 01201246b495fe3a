/*
 * Lets the user pick how to pay for one order and then drives that payment, either natively, in an
 * embedded WebView H5 page, or through WeChat. initData reads the order id and asks the presenter
 * for the payment list. onItemClick keeps exactly one row selected and records its pay_type, and
 * the pay button asks the presenter for payment data. The PaymentPatternView callbacks
 * (getOrderId, setOrderMoney, toWebPay, payStartTo) connect this screen to the presenter. Results
 * come back through WeChat message events, or through the queryData flag checked in onResume after
 * a WeChat hand-off, and both paths end in payStartTo.
 */
package com.bradano.thirtymin.ui.order.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.app.ActivityManager
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showSystemToast
import com.bradano.common.extension.showToast
import com.bradano.common.utils.GlobalUtils
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityPaymentPatternBinding
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.event.WeiXinResultMessageEvent
import com.bradano.thirtymin.ui.home.activity.GoldMedalMassagistActivity
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.MassagistSignInActivity
import com.bradano.thirtymin.ui.home.activity.MerchantDetailActivity
import com.bradano.thirtymin.ui.home.activity.RecommendMassagistDetailActivity
import com.bradano.thirtymin.ui.home.activity.SearchActivity
import com.bradano.thirtymin.ui.home.activity.ServiceDetailActivity
import com.bradano.thirtymin.ui.home.activity.SpecialZoneActivity
import com.bradano.thirtymin.ui.order.adapter.PaymentPatternAdapter
import com.bradano.thirtymin.ui.order.bean.PaymentPatternBean
import com.bradano.thirtymin.ui.order.presenter.PaymentPatternPresenter
import com.bradano.thirtymin.ui.order.view.PaymentPatternView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

class PaymentPatternActivity : BaseMvpActivity<PaymentPatternPresenter,
        ActivityPaymentPatternBinding>(),
    PaymentPatternView,
    OnItemClickListener,
    View.OnClickListener {

    /**
     * Filled from the "order_id" entry in initData and handed to the presenter through getOrderId.
     * If it is blank, the presenter is never asked to load.
     */
    private var orderId = ""

    /**
     * Set to true only after a WeChat pay link is handed to the WeChat app. onResume then runs one
     * status query and clears the flag.
     */
    private var queryData = false

    private val paymentPatternRecyclerViewAdapter by lazy {
        PaymentPatternAdapter()
    }

    /**
     * Holds the pay_type of the last tapped row. It stays empty until the user taps a row, and
     * then the PayPattern label falls to the "未知" branch.
     */
    private var paymentPattern = ""

    override fun getViewBinding() = ActivityPaymentPatternBinding.inflate(layoutInflater)

    override fun getPresenter(): PaymentPatternPresenter {
        return PaymentPatternPresenter().apply {
            this.view = this@PaymentPatternActivity
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvPaymentPattern.run {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentPatternRecyclerViewAdapter
            // A zero change duration lets the notifyItemChanged calls on every row in onItemClick
            // swap the selection state without a cross-fade.
            itemAnimator?.changeDuration = 0
        }
        initWebView()
    }

    override fun initData() {
        // A missing "data" bundle and a blank order_id both end in the error dialog. The
        // "EnterPayList" event below is uploaded in every case.
        intent.getBundleExtra("data")?.apply {
            orderId = getString("order_id", "")
            if (orderId.isNotBlank()) {
                activityPresenter.getPaymentPatternData()
            } else {
                showErrorTipsDialog()
            }
        } ?: showErrorTipsDialog()

        EventTrackingUtils.uploadEventTracking("EnterPayList")
    }

    override fun addListener() {
        paymentPatternRecyclerViewAdapter.setOnItemClickListener(this)
        binding.btnPayNow.setOnClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single-select: each row's isSelect becomes whether its index equals the tapped position,
        // and every row is notified. For example, tapping position 2 of 3 clears rows 0 and 1 and
        // selects row 2. The cast assumes every adapter item is a PaymentPatternListBean.
        paymentPatternRecyclerViewAdapter.data.forEachIndexed { index, baseEntity ->
            val patternBean = baseEntity as PaymentPatternBean.PaymentPatternListBean
            patternBean.isSelect = index == position
            if (index == position) {
                paymentPattern = formatNullString(patternBean.pay_type)
            }
            paymentPatternRecyclerViewAdapter.notifyItemChanged(index)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The click only requests payment data here. Which pay path follows is decided through
            // the view callbacks below.
            R.id.btn_pay_now -> activityPresenter.getPaymentData()
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getOrderId(): String {
        return orderId
    }

    override fun setOrderMoney(money: String) {
        // Only the first character (span 0 to 1) gets the size, so money must have at least one
        // character. The dimension is divided by display density to give the density-independent
        // value that AbsoluteSizeSpan(…, true) expects.
        binding.tvOrderMoney.text = SpannableString(money).apply {
            val textSize =
                (dimenResToInt(R.dimen.sp_19) / ContextUtils.getInstance.resources.displayMetrics.density).toInt()
            setSpan(AbsoluteSizeSpan(textSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun getPaymentPatternAdapter(): PaymentPatternAdapter {
        return paymentPatternRecyclerViewAdapter
    }

    override fun payStartTo(type: String) {
        // Runs for both success and failure. It clears the listed detail and browsing screens
        // through ActivityManager before the order detail opens.
        ActivityManager.removeTaskForActivity(
            MassagistDetailActivity::class.java,
            ServiceDetailActivity::class.java,
            OrderDetailActivity::class.java,
            SearchActivity::class.java,
            MerchantDetailActivity::class.java,
            RecommendMassagistDetailActivity::class.java,
            SpecialZoneActivity::class.java,
            MassagistSignInActivity::class.java,
            GoldMedalMassagistActivity::class.java
        )

        // Sent whatever the value of type, so the mine data refreshes after a failed payment too.
        sendMessageEvent(RefreshMineDataMessageEvent())
        Bundle().apply {
            putString("id", orderId)
            // "isShowDialog" is added only for "success". Any other type opens the order detail
            // without it.
            if (type == "success") putString("isShowDialog", "show")
            startToActivity(OrderDetailActivity::class.java, this)
            // Closes this screen right after starting OrderDetailActivity, so the order detail
            // takes its place.
            back()

            // The event name is PaySuccess or PayFailure, and PayPattern maps paymentPattern to a
            // label. An empty or unrecognised pay_type, such as one set before any tap, gets "未知".
            if (type == "success") {
                EventTrackingUtils.uploadEventTracking("PaySuccess", 0L) {
                    putString(
                        "PayPattern", when (paymentPattern) {
                            "alipay_app" -> "支付宝"
                            "weixin_app" -> "微信"
                            "weixin_xcx" -> "微信小程序"
                            "weixin_h5" -> "微信H5"
                            else -> "未知"
                        }
                    )
                }
            } else {
                EventTrackingUtils.uploadEventTracking("PayFailure", 0L) {
                    putString(
                        "PayPattern", when (paymentPattern) {
                            "alipay_app" -> "支付宝"
                            "weixin_app" -> "微信"
                            "weixin_xcx" -> "微信小程序"
                            "weixin_h5" -> "微信H5"
                            else -> "未知"
                        }
                    )
                }
            }
        }
    }

    override fun toWebPay(url: String) {
        loadUrl(url)
    }

    override fun setTitle(): Int {
        return R.string.select_payment_pattern
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Wide viewport and overview mode fit the H5 pay page to the screen width. No-cache makes
        // each pay URL load fresh, and JavaScript is enabled for the page's scripts.
        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
        }
    }

    /**
     * Loads the H5 pay page with the referer header attached.
     */
    private fun loadUrl(url: String) {
        // The custom client is attached on every load because shouldOverrideUrlLoading swaps it
        // for a plain WebViewClient after a WeChat hand-off.
        binding.webView.webViewClient = myWebViewClient
        val header = mutableMapOf<String, String>()
        // The header map is passed with this loadUrl request.
        header["Referer"] = "https://www.payment-referer.example/"
        binding.webView.loadUrl(url, header)
    }

    private val myWebViewClient by lazy {
        object : WebViewClient() {
            @SuppressLint("QueryPermissionsNeeded")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                var urlStr = ""
                request?.url?.let {
                    urlStr = request.url.toString()
                    // Hand WeChat pay links over to the WeChat app
                    if (urlStr.contains("weixin://wap/pay?")) {
                        if (GlobalUtils.isInstalled("com.tencent.mm")) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = request.url
                            startActivity(intent)
                            // queryData makes the next onResume query the pay status. Replacing
                            // the client stops any further interception on this page.
                            queryData = true
                            binding.webView.webViewClient = WebViewClient()
                        } else {
                            // When WeChat is not installed, only the dialog is shown. queryData
                            // stays false, so no status query follows.
                            DialogUtils.showErrorDialog(
                                activity,
                                resIdToString(R.string.wechat_install_tips)
                            )
                        }

                        return true
                    }
                }
                return false
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent is WeiXinResultMessageEvent) {
            // For a mini-program launch, success means extMsg equal to "success", and anything
            // else shows the failure toast. Other response types use the event code: ERR_OK
            // succeeds, 1 shows the failure toast, and every other code is ignored.
            when (messageEvent.baseResp.type) {
                ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                    val res =
                        (messageEvent.baseResp as WXLaunchMiniProgram.Resp).extMsg
                    LogUtils.d("微信小程序回调 = $res")

                    if ("success" == res) {
                        payStartTo("success")
                    } else {
                        showToast(R.string.pay_failure)
                    }
                }
                else -> {
                    when (messageEvent.code) {
                        BaseResp.ErrCode.ERR_OK -> payStartTo("success")
                        1 -> showToast(R.string.pay_failure)
                        else -> {}
                    }
                }
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // Looks at the first selected row only. The toast shows when that row's pay_name is
        // "alipay_app" and ActivityManager reports zero active activities.
        val selectList = paymentPatternRecyclerViewAdapter.data.filter {
            it.isSelect
        }
        if (selectList.isNotEmpty()
            && "alipay_app" == selectList[0].pay_name
            && ActivityManager.getActivityActiveCount() == 0
        ) {
            showSystemToast(R.string.risk_tips)
        }
    }

    override fun onResume() {
        super.onResume()
        // Check the pay result after returning from the WeChat app
        if (queryData) {
            activityPresenter.queryOrderPayStatus()
            queryData = false
        }
    }
}
