/*
 * Drives the add-clock order screen. getOrderAddClockData loads the order, fills the view and
 * keeps the payment number. getOrderAddClockPayData then checks the chosen service and payment
 * pattern and asks for prepay data. The prepay response either settles the outcome from its status
 * or hands off to Alipay, WeChat app payment, a WeChat mini program or a web page.
 * orderAddClockOrderNumber is the shared state: the load sets it, each prepay response overwrites
 * it, and both the prepay call and queryOrderAddClockPayStatus send it, so the status query needs
 * one of those to have run first.
 */
package com.bradano.thirtymin.ui.order.presenter

import androidx.lifecycle.Lifecycle
import com.alipay.sdk.app.PayTask
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.ui.order.activity.OrderAddClockActivity
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean
import com.bradano.thirtymin.ui.order.bean.PayResult
import com.bradano.thirtymin.ui.order.bean.PaymentPatternInfoBean
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

class OrderAddClockPresenter : BasePresenter<OrderAddClockActivity>() {

    /**
     * Created on first use and only used to launch a mini program. The app-payment route in
     * wechatPay builds its own API instance from the app id in the response.
     */
    private val wechatApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }

    /**
     * Stays empty until the detail load succeeds, and an empty value is sent as it is by the later
     * calls.
     */
    private var orderAddClockOrderNumber = ""


    /**
     * 加钟订单详情-数据获取
     */
    fun getOrderAddClockData() {
        val requestMap = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to view.getOrderId(),
            "v_code" to "v2"
        )
        // The status layout shows the loading and result states. On failure the whole content view
        // is hidden, so the user sees only the error dialog.
        model.getOrderAddClockData(requestMap.encrypt(), view).subscribeMultipleStatusLayoutFirst(activity, view.getMultipleStatusLayout(), onSuccess = {
            it?.also { bean ->
                composeOrderAddClockData(bean)
            }
        }, onFailed = { _, msg ->
            gone(view.getSuperView())
            DialogUtils.showErrorDialog(activity, msg)
        })
    }

    /**
     * Names, the payment list and the order number are set only when order_info is present.
     * goodsLists is handled apart from it and still reaches the dialog without order_info.
     */
    private fun composeOrderAddClockData(data: OrderAddClockBean) {
        data.order_info?.also { orderInfo ->
            view.setMerchantName(formatNullString(orderInfo.supplier_name))
            view.setMassagistName(formatNullString(orderInfo.massage_name))
            data.payment?.also { paymentPatternList ->
                if (paymentPatternList.isNotEmpty()) {
                    //默认选中第一个
                    paymentPatternList[0].selected = true
                    // The first entry is marked selected before it reaches the adapter. The pay
                    // call later takes the first selected entry, so it pays with the first pattern
                    // unless the selection changes.
                    view.getPaymentPatternAdapter().setList(paymentPatternList)
                }
            }
            // Kept for the prepay request and the status query.
            orderAddClockOrderNumber = formatNullString(data.pay_sn)
            //获取客服微信
            AdvanceNetWorkUtils.getCustomerServiceWechat(view as BaseActivity<*>)
        }

        data.goodsLists?.also { addClockServiceBeanList ->
            view.initSelectAddClockServiceDialog(addClockServiceBeanList)
        }
    }

    /**
     * 订单预支付-加钟订单
     */
    fun getOrderAddClockPayData() {
        // A blank service id stops the payment before the payment-pattern check, so this error
        // shows first when both are missing.
        val addClockService = view.getServiceId()
        if (addClockService.isBlank()) {
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.add_clock_project_tips))
            return
        }

        val paymentPatternList = view.getPaymentPatternAdapter().data
        //判断是否选择了支付方式
        val selectPaymentPatternList = paymentPatternList.filter { it.selected }
        if (selectPaymentPatternList.isEmpty()) {
            DialogUtils.showErrorDialog(activity, resIdToString(R.string.select_payment_pattern_tips))
            return
        }

        // amount comes from the view, and pay_sn is the stored number, which is empty if the
        // detail load never set it.
        val requestMap = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to view.getOrderId(),
            "goods_id" to addClockService,
            "pay_id" to formatNullString(selectPaymentPatternList[0].pay_id),
            "amount" to view.getAddClockMoney(),//支付金额
            "pay_sn" to orderAddClockOrderNumber,//订单支付编号
            "v_code" to "v3"
        )

        model.getOrderAddClockPayData(requestMap.encrypt(), view).subscribeLoading(activity, onSuccess = {
            it?.also { bean ->
                //支付类型：alipay_app 支付宝支付，weixin_app 微信APP支付
                //订单支付编号
                orderAddClockOrderNumber = formatNullString(bean.pay_sn)
                // With prepay data, status "1" or "2" settles the outcome at once. Any other
                // status picks the route by payment_type, and a type not listed here does nothing.
                // "weixin_app" and "weixin_xcx" both go to wechatPay, which then chooses between
                // app payment and the mini program.
                bean.prepay?.also { prepayBean ->
                    bean.status.let { payStatus ->
                        if ("1" == payStatus) {
                            //支付成功
                            view.payStartTo("success")
                        } else if ("2" == payStatus) {
                            //支付失败
                            view.payStartTo("failure")
                        } else {
                            when (formatNullString(bean.payment_type)) {
                                "alipay_app" -> aliPay(formatNullString(prepayBean.prepay_id))
                                "weixin_app" -> wechatPay(prepayBean)
                                "weixin_xcx" -> wechatPay(prepayBean)
                                "weixin_h5" -> wechatPayH5(prepayBean)
                                else -> {

                                }
                            }
                        }
                    }

                }
                // A null prepay still goes by the status; any other status only shows a toast.
                if (bean.prepay == null) {
                    when (bean.status) {
                        "1" -> view.payStartTo("success")
                        "2" -> view.payStartTo("failure")
                        else -> showToast(R.string.pay_failure)
                    }
                }
            }
        })
    }

    /**
     * Runs the blocking PayTask.payV2 call on an io thread and delivers its result map on the main
     * thread. The subscription ends when the view reaches ON_DESTROY.
     */
    private fun aliPay(orderInfo: String) {
        //获取支付结果
        Observable
            .create<Map<String, String>>(ObservableOnSubscribe { e ->
                val alipay = PayTask(activity)
                val result = alipay.payV2(orderInfo, true)
                e.onNext(result)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilEvent(view, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                // PayResult wraps the returned map. "6001" does nothing; "6004", "8000" and "9000"
                // all open the success screen; any other code shows memo as a toast.
                val payResult = PayResult(it)
                LogUtils.d("payResult = $payResult")
                when (formatNullString(payResult.resultStatus)) {
                    "6001" -> {
                    }
                    "6004" -> {
                        view.payStartTo("success")
                    }
                    "8000" -> {
                        view.payStartTo("success")
                    }
                    "9000" -> {
                        view.payStartTo("success")
                    }
                    else -> {
                        showToast(formatNullString(payResult.memo))
                    }
                }
            }
    }

    /**
     * @param prepayBean 微信支付信息
     */
    private fun wechatPay(prepayBean: PaymentPatternInfoBean.PrepayBean?) {
        // A null bean does nothing.
        prepayBean?.also { bean ->
            val originalId = formatNullString(bean.originalId)
            val path = formatNullString(bean.path)
            //检测是否存在兼容微信支付信息
            if (originalId.isBlank() || path.isBlank()) {
                val req = PayReq().apply {
                    appId = formatNullString(bean.appid)
                    partnerId = formatNullString(bean.partnerid)
                    prepayId = formatNullString(bean.prepayid)
                    // A fixed value, unlike the other fields, which all come from the response.
                    packageValue = "Sign=WXPay"
                    nonceStr = formatNullString(bean.noncestr)
                    timeStamp = formatNullString(bean.timestamp)
                    sign = formatNullString(bean.sign)
                }
                // This instance is registered with the appid from the response, not the one behind
                // wechatApi.
                val mWxApi = WXAPIFactory.createWXAPI(context, null)
                mWxApi.registerApp(req.appId)
                mWxApi.sendReq(req)
            } else {
                toWechatXcx(originalId, path)
            }
        }
    }

    private fun toWechatXcx(id: String, path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = id // 填小程序原始id
        req.path = path //拉起小程序页面的可带参路径
        // Always opens the release version of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
        wechatApi.sendReq(req)
    }

    /**
     * @param prepayBean 微信支付信息
     */
    private fun wechatPayH5(prepayBean: PaymentPatternInfoBean.PrepayBean?) {
        // A null bean or a blank URL leaves nothing to open, so nothing happens.
        val h5Url = formatNullString(prepayBean?.h5_url)
        if (h5Url.isNotBlank()) {
            view.toWebPay(h5Url)
        }
    }


    /**
     * 加钟订单-查询支付状态
     */
    fun queryOrderAddClockPayStatus() {
        // Sends only the stored payment number. Any successful response opens the success screen
        // without reading the body, and any failure shows the pay-failure toast.
        val requestMap = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "pay_sn" to orderAddClockOrderNumber,
        )
        model.queryOrderAddClockPayStatus(requestMap.encrypt(), view).subscribeLoading(activity, onSuccess = {
            view.payStartTo("success")
        }, onFailed = { _, _ ->
            showToast(R.string.pay_failure)
        })
    }
}
