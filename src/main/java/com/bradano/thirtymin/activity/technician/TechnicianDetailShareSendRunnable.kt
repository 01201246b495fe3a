/*
 * Builds and sends a WeChat webpage share on the UI thread, combining the URL, title and
 * description from the share thread's result with the thumbnail bitmap that thread prepared.
 */
package com.bradano.thirtymin.activity.technician

import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class TechnicianDetailShareSendRunnable : Runnable {

    val shareThread : TechnicianDetailShareThread
    val bitmap : Bitmap

    constructor(shareThread : TechnicianDetailShareThread, bitmap : Bitmap){
        this.shareThread = shareThread
        this.bitmap = bitmap
    }

    override fun run() {

        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareThread.result.url
        val msg = WXMediaMessage(webpage)
        msg.title = shareThread.result.title
        msg.description = shareThread.result.desc
        msg.setThumbImage(bitmap)

        val req = SendMessageToWX.Req()
        // buildTransaction tags the request with a webpage transaction string. WXSceneSession
        // targets a chat conversation, and mWxapi.sendReq hands the message to WeChat.
        req.transaction = shareThread.activity.buildTransaction("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession//对话
        shareThread.activity.mWxapi.sendReq(req)//向微信发送请求
    }
}
