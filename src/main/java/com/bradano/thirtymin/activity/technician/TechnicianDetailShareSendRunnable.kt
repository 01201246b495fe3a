package com.bradano.thirtymin.activity.technician

import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class TechnicianDetailShareSendRunnable : Runnable {

    val outer : TechnicianDetailShareThread
    val bitmap : Bitmap

    constructor(outer : TechnicianDetailShareThread, bitmap : Bitmap){
        this.outer = outer
        this.bitmap = bitmap
    }

    /**
     * Runs on the UI thread. Builds a webpage message from the share data with the prepared
     * thumbnail and sends it to a WeChat chat session.
     */
    override fun run() {

        val webpage = WXWebpageObject()
        webpage.webpageUrl = outer.result.url
        val msg = WXMediaMessage(webpage)
        msg.title = outer.result.title
        msg.description = outer.result.desc
        msg.setThumbImage(bitmap)

        val req = SendMessageToWX.Req()
        req.transaction = outer.activity.buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession//对话
        outer.activity.mWxapi.sendReq(req)//向微信发送请求
    }
}
