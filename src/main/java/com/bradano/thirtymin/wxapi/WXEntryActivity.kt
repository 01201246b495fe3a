/*
 * Receives the result the WeChat SDK sends back to the app, passes it on, then closes. onCreate
 * and onNewIntent hand the incoming intent to the SDK's handleIntent, which calls back onReq or
 * onResp on this activity. onResp maps the SDK error code to a WeiXinResultCode, posts a
 * WeiXinResultMessageEvent, notifies the listener held in the companion object, and finishes. That
 * listener is static, so one registration through setWxResListener serves every instance until it
 * is replaced or cleared with null.
 */
package com.bradano.thirtymin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bradano.common.extension.sendMessageEvent
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.app.Constant.WeiXinResultCode
import com.bradano.thirtymin.event.WeiXinResultMessageEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxapi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wxapi?.let {
            try {
                //自动回调，调用该方法后自动回调IWXAPIEventHandler的onReq、onResp，需实现该接口才能正常回调
                it.handleIntent(intent, this)
            } catch (e: Exception) {
                // A failure here is only logged. No onResp runs in that case, so nothing in this
                // path calls finish.
                LogUtils.e("微信handleIntent报错 = $e")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest delivery, because the running instance
        // is reused rather than recreated.
        setIntent(intent)
        wxapi?.let {
            it.handleIntent(intent, this)
        }
    }

    override fun onResp(baseResp: BaseResp?) {
        baseResp?.let {
            // Example: ERR_USER_CANCEL gives CANCEL. Any code other than these four falls to
            // OTHER.
            val errorCode = when (it.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    WeiXinResultCode.SUCCEED //成功
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    WeiXinResultCode.CANCEL //被取消
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    WeiXinResultCode.DENIED //被拒绝
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    WeiXinResultCode.COMM //一般错误
                }
                else -> {
                    WeiXinResultCode.OTHER //其他情况
                }
            }
            LogUtils.d("微信回调 WXEntryActivity = errCode：${baseResp.errCode}，errStr：${baseResp.errStr}，transaction：${baseResp.transaction}，openId = ${baseResp.openId}")

            // The event is posted before the listener runs, and both get the same BaseResp. Only
            // SUCCEED reaches onSuccess; every other code goes to onFail.
            sendMessageEvent(WeiXinResultMessageEvent(errorCode, baseResp))
            if (errorCode == WeiXinResultCode.SUCCEED) wxResListener?.onSuccess(baseResp) else wxResListener?.onFail(baseResp)
        }
        // finish runs even when baseResp is null, so each callback closes this screen.
        finish()
    }

    /**
     * Requests from WeChat are accepted and ignored.
     */
    override fun onReq(baseReq: BaseReq) {
    }

    /** The older screens' WeChat callback: told of this activity's responses. */
    interface WxOnResponseListener {
        fun onSuccess(baseResp: BaseResp?)
        fun onFail(baseResp: BaseResp?)
    }

    companion object {
        /**
         * As a static field it outlives any activity instance, so whatever it references stays
         * reachable until it is set to null.
         */
        private var wxResListener: WxOnResponseListener? = null

        @JvmStatic
        fun setWxResListener(listener: WxOnResponseListener?) {
            wxResListener = listener
        }
    }
}
