/*
 * Drives the order payment screen by loading the order amount and payment methods into the view,
 * then turning the chosen method into a payment through Alipay, the WeChat SDK or an H5 web page.
 * Each server request sends user_id and order_id from AppApplication and the view, encoded through
 * encrypt(). Outcomes end in view.payStartTo with "success" or "failure", a toast, or an error
 * dialog. getPaymentPatternData must have filled the adapter before getPaymentData runs, because
 * the chosen method is read back from the adapter's isSelect flags.
 */
package com.bradano.thirtymin.ui.order.presenter

import androidx.lifecycle.Lifecycle

import com.alipay.sdk.app.PayTask
import com.bradano.common.extension.formatNullString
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
import com.bradano.thirtymin.ui.order.activity.PaymentPatternActivity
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
import io.reactivex.rxjava3.schedulers.Schedulers

class PaymentPatternPresenter : BasePresenter<PaymentPatternActivity>() {

    /**
     * Created on first use and reused afterwards; only the mini program launch sends through it,
     * while app payment builds its own API instance.
     */
    private val wechatApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }


    /**
     * Loads the amount and method list behind the multiple status layout; a null result returns
     * early, and an empty or null list leaves the adapter untouched.
     */
    fun getPaymentPatternData() {
        val map = mutableMapOf<String, Any>()
        map["user_id"] = AppApplication.userId
        map["order_id"] = view.getOrderId()
        model.getPaymentPatternData(map.encrypt(), view).subscribeMultipleStatusLayoutFirst(
            activity,
            view.getMultipleStatusLayout(),
            onSuccess = {
                it ?: return@subscribeMultipleStatusLayoutFirst
                view.setOrderMoney("￥${it.order_amount.formatNullString()}")
                val paymentList = it.paymentList
                if (paymentList?.isNotEmpty() == true) {
                    // Preselects the first method so a payment can be started without a tap.
                    paymentList[0].isSelect = true
                    view.getPaymentPatternAdapter().setList(paymentList)
                }
                AdvanceNetWorkUtils.getCustomerServiceWechat(view as BaseActivity<*>)
            }
        )
    }

    fun getPaymentData() {
        // Only the first selected entry is used; if none is selected, a tip is shown and no
        // request is sent.
        val list = view.getPaymentPatternAdapter().data.filter { t -> t.isSelect }
        if (list.isEmpty()) {
            R.string.select_payment_pattern_tips.resIdToString().showToast()
            return
        }
        val map = mutableMapOf<String, Any>()
        map["user_id"] = AppApplication.userId
        map["order_id"] = view.getOrderId()
        map["pay_id"] = list[0].pay_id.formatNullString()
        map["v_code"] = "v2"
        model.getPaymentData(map.encrypt(), view)
            .subscribeLoading(activity, onSuccess = {
                it ?: return@subscribeLoading
                when (it.status) {
                    "1" -> {
                        // A status of "1" or "2" settles the payment without any SDK call and
                        // skips the prepay handling below.
                        view.payStartTo("success")
                        return@subscribeLoading
                    }
                    "2" -> {
                        view.payStartTo("failure")
                        return@subscribeLoading
                    }
                }
                it.prepay?.let { prepay ->
                    when {
                        (it.status == "1") -> view.payStartTo("success")
                        (it.status == "2") -> view.payStartTo("failure")
                        else -> {
                            // Dispatches on payment_type: "weixin_app" and "weixin_xcx" share
                            // wechatPay, which chooses between app pay and a mini program launch;
                            // any other type does nothing.
                            when (it.payment_type.formatNullString()) {
                                "alipay_app" -> {
                                    aliPay(prepay.prepay_id.formatNullString())
                                }
                                "weixin_app", "weixin_xcx" -> {
                                    wechatPay(prepay)
                                }
                                "weixin_h5" -> {
                                    wechatPayH5(prepay)
                                }
                            }
                        }
                    }
                }
                if (it.prepay==null) {
                    // A response without prepay data shows the failure toast.
                    R.string.pay_failure.showToast()
                }
            }, onFailed = { _, msg ->
                DialogUtils.showErrorDialog(activity, msg)
            })
    }

    /**
     * PayTask.payV2 blocks while the Alipay flow is open, so it runs on an io thread and its
     * result map is handled on the main thread; the subscription ends when the view reaches
     * ON_DESTROY.
     */
    private fun aliPay(orderInfo: String) {
        Observable.create<Map<String, String>> { emitter ->
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            emitter.onNext(result)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilEvent(view, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                val payResult = PayResult(it as Map<String, String>)
                LogUtils.d("payResult = $payResult")
                // "9000" reports success, "6004" and "8000" ask the server through
                // queryOrderPayStatus, "6001" closes silently, and every other code falls through
                // to a toast of the memo text.
                when (payResult.resultStatus.formatNullString()) {
                    "9000" -> {
                        view.payStartTo("success")
                        return@subscribe
                    }
                    "6004", "8000" -> {
                        queryOrderPayStatus()
                        return@subscribe
                    }
                    "6001" -> return@subscribe
                    else -> {}
                }
                payResult.memo.formatNullString().showToast()
            }
    }

    private fun wechatPay(prepay: PaymentPatternInfoBean.PrepayBean?) {
        prepay ?: return
        val id = prepay.originalId.formatNullString()
        val path = prepay.path.formatNullString()
        // When both originalId and path are non-blank, the payment goes through a mini program
        // launch instead of an app payment request.
        if (!id.isBlank() && !path.isBlank()) {
            toWechatXcx(id, path)
            return
        }
        val req = PayReq()
        req.appId = prepay.appid.formatNullString()
        req.partnerId = prepay.partnerid.formatNullString()
        req.prepayId = prepay.prepayid.formatNullString()
        req.packageValue = "Sign=WXPay"
        req.nonceStr = prepay.noncestr.formatNullString()
        req.timeStamp = prepay.timestamp.formatNullString()
        req.sign = prepay.sign.formatNullString()
        // A fresh API instance is registered with the appId carried by the request before sending
        // it.
        val api = WXAPIFactory.createWXAPI(context, null)
        api.registerApp(req.appId)
        api.sendReq(req)
    }

    private fun toWechatXcx(id: String, path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = id
        req.path = path
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wechatApi.sendReq(req)
    }

    private fun wechatPayH5(prepay: PaymentPatternInfoBean.PrepayBean?) {
        val url = prepay?.h5_url.formatNullString()
        // A null prepay or blank h5_url leaves the screen unchanged; otherwise the view opens the
        // URL for web payment.
        if (url.isBlank()) return
        view.toWebPay(url)
    }

    /**
     * Any successful reply is treated as paid, whatever its body contains, and a failed request
     * shows the failure toast.
     */
    fun queryOrderPayStatus() {
        val map = mutableMapOf<String, Any>()
        map["user_id"] = AppApplication.userId
        map["order_id"] = view.getOrderId()
        model.queryOrderPayStatus(map.encrypt(), view)
            .subscribeLoading(activity, onSuccess = {
                view.payStartTo("success")
            }, onFailed = { _, _ ->
                R.string.pay_failure.showToast()
            })
    }

}
