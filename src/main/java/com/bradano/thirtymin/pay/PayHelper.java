package com.bradano.thirtymin.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment through the Alipay or WeChat SDK the way the program's PaymentPatternPresenter
 * does. Alipay's answer reaches the listener on the main thread: resultStatus 9000 is a success,
 * anything else an error with Alipay's memo. WeChat answers through WXPayEntryActivity.
 */
public class PayHelper {
    private final Activity activity;
    private ActionCallbackListener listener;

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /** Pays the order string on a thread of its own, so the listener may be set after this returns. */
    public PayHelper AliPay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) return;
                if ("9000".equals(result.get("resultStatus"))) listener.onSuccess(result);
                else listener.onError(String.valueOf(result.get("memo")));
            });
        }).start();
        return this;
    }

    @SuppressWarnings("unchecked")
    public void setActionCallbackListener(ActionCallbackListener listener) {
        this.listener = listener;
    }

    public void WeiXinPay(PaySdkInfoBean.PaymentBean payment) {
        PayReq req = new PayReq();
        req.appId = payment.getAppid();
        req.partnerId = payment.getPartnerid();
        req.prepayId = payment.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payment.getNoncestr();
        req.timeStamp = payment.getTimestamp();
        req.sign = payment.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
