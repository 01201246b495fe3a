/*
 * Lets a user add service time to an existing order and pay for it. initData reads the order id
 * and asks the presenter for the add-clock data, and the OrderAddClockView methods fill in the
 * names, the payment-method list and a bottom-sheet picker. Choosing a service in that picker sets
 * serviceId and addClockMoney, which the getters expose. toWebPay loads a payment URL into a
 * WebView, which hands any weixin pay link to the WeChat app and sets queryData, so onResume
 * queries the payment status once. Success from a WeChat result event or a status callback ends in
 * payStartTo, which refreshes the mine page and finishes with RESULT_OK.
 */
package com.bradano.thirtymin.ui.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradano.common.app.ActivityManager
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.showSystemToast
import com.bradano.common.extension.showToast
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityOrderAddClockBinding
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.event.WeiXinResultMessageEvent
import com.bradano.thirtymin.ui.order.adapter.OrderAddClockPaymentPatternAdapter
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean
import com.bradano.thirtymin.ui.order.presenter.OrderAddClockPresenter
import com.bradano.thirtymin.ui.order.view.OrderAddClockView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

//订单加钟
class OrderAddClockActivity : BaseMvpActivity<OrderAddClockPresenter, ActivityOrderAddClockBinding>(),
    OrderAddClockView, OnItemClickListener, View.OnClickListener {

    /**
     * Stays null until initSelectAddClockServiceDialog builds it, so because of the safe call,
     * tapping the project button before then does nothing.
     */
    private var selectAddClockServiceDialog: BottomSheetDialog? = null

    //订单id
    private var orderId = ""

    //支付方式rv适配器
    private val orderAddClockPaymentPatternRecyclerViewAdapter by lazy {
        // Shared through getPaymentPatternAdapter. The selected flag on its items is set by
        // onItemClick and read in onStop.
        OrderAddClockPaymentPatternAdapter()
    }

    //加钟项目id
    private var serviceId = ""

    //加钟金额
    private var addClockMoney = ""

    //微信返回后是否需要查询支付状态
    var queryData = false

    override fun setTitle(): Int {
        return R.string.order_add_clock
    }

    override fun getViewBinding(): ActivityOrderAddClockBinding {
        return ActivityOrderAddClockBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): OrderAddClockPresenter {
        return OrderAddClockPresenter().apply { setView(this@OrderAddClockActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            rvPaymentPattern.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(NormalLinearDecoration())
                adapter = orderAddClockPaymentPatternRecyclerViewAdapter
                //关闭item变化动画
                itemAnimator?.changeDuration = 0
            }
        }
        initWebView()
    }

    //webview初始化
    private fun initWebView() {
        // A wide viewport with overview mode fits the page to the screen width. LOAD_NO_CACHE
        // makes each page load from the network, and JavaScript is enabled for the page's scripts.
        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
        }
    }

    //webview加载url
    private fun loadUrl(url: String) {
        with(binding) {
            // The intercepting client is reattached on each load because shouldOverrideUrlLoading
            // swaps in a plain WebViewClient after a hand-off. Without this, a later payment URL
            // would not be intercepted.
            webView.webViewClient = myWebViewClient
            mutableMapOf<String, String>().apply {
                // Sent as an extra HTTP header on this load only.
                put("Referer", "https://www.sample-app.example/")
            }.let {
                webView.loadUrl(url, it)
            }
        }
    }

    private val myWebViewClient by lazy {
        object : WebViewClient() {
            //将跳转微信拦截
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returns true only for URLs containing the weixin pay prefix, so the WebView does
                // not load them itself, while other URLs load normally. When WeChat is not
                // installed, the URL is still consumed and an error dialog is shown instead.
                var isWechatPayUrl = false
                request?.url?.apply {
                    toString().apply {
                        if (contains("weixin://wap/pay?")) {
                            isWechatPayUrl = true
                            if (GlobalUtils.isInstalled("com.tencent.mm")) {
                                Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    // The request Uri is passed unchanged to a system ACTION_VIEW
                                    // intent.
                                    data = request.url
                                }.also {
                                    startActivity(it)
                                }
                                // Marked before leaving, so that onResume queries the payment
                                // status when the user comes back from WeChat.
                                queryData = true
                                //跳转微信后恢复默认WebViewClient
                                with(binding) { webView.webViewClient = WebViewClient() }
                            } else {
                                DialogUtils.showErrorDialog(
                                    activity,
                                    R.string.wechat_install_tips.resIdToString()
                                )
                            }
                        }
                    }
                }
                return isWechatPayUrl
            }
        }
    }

    /**
     * orderId is stored even when blank. A blank or missing id shows the error dialog and skips
     * getOrderAddClockData.
     */
    override fun initData() {
        intent.getBundleExtra("data")?.let {
            it.getString("id", "").let {
                orderId = it
                if (it.isNotBlank()) {
                    activityPresenter.getOrderAddClockData()
                } else {
                    showErrorTipsDialog()
                }
            }
        } ?: showErrorTipsDialog()
    }

    override fun addListener() {
        orderAddClockPaymentPatternRecyclerViewAdapter.setOnItemClickListener(this)
        with(binding) {
            setOnClickListener(
                btnSelectAddClockProject,
                btnPayNow,
                listener = this@OrderAddClockActivity
            )
        }
    }

    /**
     * Single selection: every row's selected flag is rewritten, true only at the clicked position,
     * and each row is redrawn. For example, clicking position 2 of three rows gives false, false,
     * true.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        orderAddClockPaymentPatternRecyclerViewAdapter.data.forEachIndexed { index, paymentBean ->
            paymentBean.selected = index == position
            orderAddClockPaymentPatternRecyclerViewAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Pay now only delegates to the presenter. The order id, service id and amount are available
     * through the getters below.
     */
    override fun onClick(view: View) {
        when (view.id) {
            //选择加钟项目
            R.id.btn_select_add_clock_project -> selectAddClockServiceDialog?.show()
            //马上付款
            R.id.btn_pay_now -> activityPresenter.getOrderAddClockPayData()
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getSuperView(): ConstraintLayout {
        return binding.clSuperView
    }

    /**
     * These getters expose the current state through OrderAddClockView. serviceId and
     * addClockMoney stay empty strings until a service is picked in the dialog.
     */
    override fun getOrderId(): String {
        return orderId
    }

    override fun getAddClockMoney(): String {
        return addClockMoney
    }

    override fun getServiceId(): String {
        return serviceId
    }

    //获取选择加钟信息弹框
    override fun initSelectAddClockServiceDialog(list: MutableList<OrderAddClockBean.ServiceBean>) {
        // The dialog callback shows the picked name and price, with the price prefixed by ￥ (a
        // price of 88 shows as ￥88). It also stores the id and price returned by getServiceId and
        // getAddClockMoney.
        selectAddClockServiceDialog = DialogUtils.getSelectAddClockServiceDialog(
            context,
            list
        ) { serviceId: String, serviceName: String, servicePrice: String ->
            binding.tvAddClockProject.text = serviceName
            binding.tvNeedPayMoney.text = "￥$servicePrice"
            this.serviceId = serviceId
            addClockMoney = servicePrice
        }
    }

    //获取付款方式adapter
    override fun getPaymentPatternAdapter(): OrderAddClockPaymentPatternAdapter {
        return orderAddClockPaymentPatternRecyclerViewAdapter
    }

    override fun setMerchantName(name: String) {
        binding.tvMerchantName.text = name
    }

    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    //支付且开始成功后
    override fun payStartTo(type: String) {
        // Each success path ends here: a toast, the refresh event for the mine page, then
        // RESULT_OK with an empty Intent and finish.
        R.string.order_add_clock_succeed.showToast()
        //刷新我的页面
        RefreshMineDataMessageEvent().sendMessageEvent()
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    //微信支付回调
    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Only WeiXinResultMessageEvent is handled. For a mini-program launch response, success
        // requires extMsg to equal "success", and any other value shows the failure toast. For
        // other response types the event code decides: 0 is success, 1 shows failure, and any
        // other code does nothing.
        when (messageEvent) {
            //微信支付回调
            is WeiXinResultMessageEvent -> {
                messageEvent.baseResp.apply {
                    if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                        (this as WXLaunchMiniProgram.Resp).extMsg.apply {
                            LogUtils.d("微信小程序回调 = $this")
                            if ("success" == this) {
                                payStartTo("success")
                            } else {
                                R.string.pay_failure.showToast()
                            }
                        }
                    } else {
                        messageEvent.apply {
                            when (code) {
                                0 -> payStartTo("success")
                                1 -> R.string.pay_failure.showToast()
                            }
                        }
                    }
                }

            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Clearing the flag after the query means later resumes, such as after a dialog or another
        // app, do not query again.
        if (queryData) {
            activityPresenter.queryOrderAddClockPayStatus()
            queryData = false
        }
    }

    override fun onStop() {
        super.onStop()
        // Looks at the first selected payment item. When its pay_name is "alipay_app" and
        // ActivityManager.activityActiveCount is 0 at stop time, a system toast with the risk tip
        // is shown.
        orderAddClockPaymentPatternRecyclerViewAdapter.data.filter { it.selected }.apply {
            if (isNotEmpty() && "alipay_app" == this[0].pay_name && 0 == ActivityManager.activityActiveCount) {
                R.string.risk_tips.showSystemToast()
            }
        }
    }

    /**
     * Goes through loadUrl so that the intercepting client and the extra header are set before the
     * page loads.
     */
    override fun toWebPay(url: String) {
        loadUrl(url)
    }
}
