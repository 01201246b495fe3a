/*
 * Backs EntryConsultationActivity. It fetches the business phone and the address of the
 * customer-service WeChat QR code, then shares that image to a WeChat chat or saves it to external
 * storage. getEntryConsultationData has to succeed first because it fills url, and until then both
 * actions show an error dialog. Both actions download through FileUtils.cacheFile to the same
 * customerServiceWxCodeFile and work on the file in its callback.
 */
package com.bradano.thirtymin.ui.home.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.EntryConsultationActivity
import com.bradano.thirtymin.ui.home.bean.EntryConsultationBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

class EntryConsultationPresenter: BasePresenter<EntryConsultationActivity>() {

    /**
     * Stays empty until joinMassageInfo arrives, so sharing and saving refuse to run before then.
     */
    private var url = ""
    /**
     * Built on the first share rather than with the presenter, so context is only read at that
     * point.
     */
    private val wechatApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }

    fun getEntryConsultationData() {
        val params = mutableMapOf<String, Any>()
        params["v_code"] = "v2"

        model.getEntryConsultationData(
            encrypt(params), view
        ).subscribeMultipleStatusLayoutIntactly(
            activity, view.multipleStatusLayout,
            onSuccess = { bean: EntryConsultationBean? ->
            bean?.let {
                // Each info block is optional, and a missing one leaves its part of the page
                // unchanged.
                it.joinSupplierInfo?.let { info->
                    view.setBusinessPhone(info.phone.formatNullString())
                }

                it.joinMassageInfo?.let { info->
                    url = info.qrcode_url.formatNullString()
                    view.setCustomerServiceWechat(url)
                }
            }
        })
    }

    /**
     * 分享到微信
     */
    fun shareToWx() {
        if (url.isNotBlank()) {
            FileUtils.cacheFile(activity as? RxAppCompatActivity,
                url,
                FileUtils.customerServiceWxCodeFile) { file ->
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val imageObject = WXImageObject(bitmap)

                val message = WXMediaMessage()

                message.mediaObject = imageObject
                // The thumbnail is a separate 100x100 scaled copy, and the full bitmap is still
                // the image that is shared.
                message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 100, 100, true))
                val req = SendMessageToWX.Req()
                req.transaction = "img" + System.currentTimeMillis()
                req.message = message
                req.scene = SendMessageToWX.Req.WXSceneSession
                wechatApi.sendReq(req)
            }
        } else {
            DialogUtils.showErrorDialog(activity, "分享失败")
        }
    }

    /**
     * 保存客服微信二维码
     */
    fun saveCustomerServiceWxCode() {
        if (url.isNotBlank()) {
            // The last path segment becomes the saved file name, so a/b/qr.png gives qr.png. With
            // no slash, lastIndexOf returns -1 and the whole url is used.
            val filename = url.substring(url.lastIndexOf("/")+1)

            FileUtils.cacheFile(activity as? RxAppCompatActivity,
                url,
                FileUtils.customerServiceWxCodeFile) { file ->
                FileUtils.saveImageFileToExternal(context, filename, file)
            }
        } else {
            DialogUtils.showErrorDialog(activity, "保存失败")
        }
    }
}
