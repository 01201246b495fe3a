/*
 * Fetches service-city, customer-service and contact-us data through AppModel and stores each
 * non-null result in KVCacheUtils. Each request is built from AppModel and then subscribed with
 * subscribeLoading or subscribeDefault, depending on whether a loading view is wanted. The
 * contact-us flow reads the cache first and only goes to the network when the cache is empty. Its
 * dialog then either shares the QR code image to a WeChat chat or saves it to external storage
 * after a storage permission request.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultLauncher
import com.bradano.common.extension.formatNullString
import com.bradano.common.utils.GlobalUtils
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.bean.ContactUsBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import java.io.File

/**
 * The object holds no state of its own; every result shared between calls lives in KVCacheUtils.
 */
object AdvanceNetWorkUtils {

    /**
     * 获取开通的服务城市
     */
    fun getOpenServiceCityData(activity: BaseActivity<*>?, showLoadingView: Boolean = false, succeedResultListener: ((result: OpenServiceCityBean) -> Unit)? = null, errorResultListener: ((errMessage: String) -> Unit)? = null) {
        // A null activity ends the call silently, so neither listener is invoked.
        if (activity == null) {
            return
        }
        val appModel = AppModel().getOpenServiceCityData(activity)
        if (showLoadingView) {
            // A null body counts as a failure: the error listener gets a fixed message and the
            // cached city data keeps its previous value.
            appModel.subscribeLoading(activity, onSuccess = {
                if (it != null) {
                    KVCacheUtils.openCityData = it
                    succeedResultListener?.invoke(it)
                }
                if (it == null) {
                    errorResultListener?.invoke("定位失败")
                }
            }, onFailed = { _: Int, it: String ->
                errorResultListener?.invoke(it)
            })
        } else {
            // Handles results the same way as the branch above, only without a loading view.
            appModel.subscribeDefault(activity, onSuccess = {
                if (it != null) {
                    KVCacheUtils.openCityData = it
                    succeedResultListener?.invoke(it)
                }
                if (it == null) {
                    errorResultListener?.invoke("定位失败")
                }
            }, onFailed = { _: Int, it: String ->
                errorResultListener?.invoke(it)
            })
        }
    }

    /**
     * 获取客服微信信息
     */
    fun getCustomerServiceWechat(activity: BaseActivity<*>?) {
        if (activity == null) {
            return
        }
        // The map carries v_code "v2" and goes through encrypt before it is handed to the model.
        val map = mutableMapOf("v_code" to "v2")
        val appModel = AppModel().getCustomerServiceWxData(map.encrypt(), activity)
        // Failures are ignored, and a null body leaves any earlier cached value in place.
        appModel.subscribeDefault(activity, onSuccess = {
            if (it != null) {
                KVCacheUtils.paySuccessCustomerServiceData = it
            }
        }, onFailed = { _: Int, _: String ->

        })
    }

    /**
     * 联系我们
     */
    fun getContactUsData(activity: BaseActivity<*>?, activityResultLauncher: ActivityResultLauncher<Intent>) {
        // Once a fetch has stored data, later calls open the dialog straight from the cache and
        // send no request.
        val contactUsData = KVCacheUtils.contactUsData
        // 有数据直接展示
        if (contactUsData != null) {
            showContactUsDialog(activity = activity, contactUsData, activityResultLauncher = activityResultLauncher)
        } else {
            // The launcher is passed on so that the dialog's save button can request storage
            // permission; showLoadingView takes its default of true here.
            getContactUsDataNetWork(activity, activityResultLauncher = activityResultLauncher)
        }
    }

    /**
     * When showLoadingView is true, a success caches the data and opens the dialog, and a failure
     * shows an error dialog. When it is false, the result is only cached and failures are ignored.
     */
    fun getContactUsDataNetWork(activity: BaseActivity<*>?, showLoadingView: Boolean = true, activityResultLauncher: ActivityResultLauncher<Intent>? = null) {
        if (activity == null) {
            return
        }
        val map = mutableMapOf("v_code" to "v2")
        val appModel = AppModel().getContactUsData(map.encrypt(), activity)
        if (showLoadingView) {
            appModel.subscribeLoading(activity, onSuccess = { it: ContactUsBean? ->
                if (it != null) {
                    KVCacheUtils.contactUsData = it
                    if (showLoadingView) {
                        // 弹窗
                        showContactUsDialog(activity, it, activityResultLauncher)
                    }
                }
            }, onFailed = { _: Int, it: String ->
                DialogUtils.showErrorDialog(activity, it)
            })
        } else {
            appModel.subscribeDefault(activity, onSuccess = { it: ContactUsBean? ->
                if (it != null) {
                    KVCacheUtils.contactUsData = it
                    if (showLoadingView) {
                        // 弹窗
                        showContactUsDialog(activity, it, activityResultLauncher)
                    }
                }
            }, onFailed = { _: Int, _: String ->

            })
        }

    }

    /**
     * The phone number and QR url are read once here, and every button handler uses those copies.
     */
    private fun showContactUsDialog(activity: BaseActivity<*>?, bean: ContactUsBean, activityResultLauncher: ActivityResultLauncher<Intent>? = null) {
        val contactPhone = bean.contactPhone.formatNullString()
        val qrcode_url = bean.qrcode_url.formatNullString()
        DialogUtils.showContactUsDialog(activity,
            wechat = bean.contactText.formatNullString(),
            description = bean.wxText.formatNullString(),
            qrcode_url = qrcode_url,
            callPhoneListener = {
                GlobalUtils.startToDial(activity, contactPhone)
            },
            shareListener = {
                if (qrcode_url.isNotBlank()) {
                    // 分享
                    FileUtils.cacheFile(activity as RxAppCompatActivity, qrcode_url, FileUtils.customerServiceWxCodeFile) {
                        shareToWx(activity, it)
                    }
                } else {
                    DialogUtils.showErrorDialog(activity, "分享失败")
                }
            },
            saveListener = {
                if (qrcode_url.isNotBlank() && activityResultLauncher != null) {
                    // saveCustomerServiceWxCode reads the url from the cache again rather than
                    // from this bean. Both paths that open the dialog have already put this same
                    // bean in the cache.
                    RequestPermissionUtil.requestWriteStoragePermission(activity, "save_customer_service_wechat", activityResultLauncher = activityResultLauncher) {
                        // 保存二维码至相册
                        saveCustomerServiceWxCode(activity)
                    }
                } else {
                    DialogUtils.showErrorDialog(activity, "保存失败")
                }


            })
    }

    /**
     * Decodes the file into a bitmap and sends it as an image message through the WeChat open SDK.
     */
    private fun shareToWx(context: Context, file: File) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val iwxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)

        //用于设置图片内容
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // The full bitmap becomes the image content, and a 100x100 scaled copy becomes the
        // thumbnail.
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        //设置缩略图
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 100, 100, true))
        val req = SendMessageToWX.Req()
        // Appending the current time in milliseconds to "img" gives each request its own
        // transaction id.
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        // WXSceneSession sends the image to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession
        //调用api接口，发送数据到微信
        iwxApi.sendReq(req)
    }

    /**
     * 保存客服二维码
     */
    fun saveCustomerServiceWxCode(activity: BaseActivity<*>?) {
        val contactUsData = KVCacheUtils.contactUsData
        val qrcodeUrl = contactUsData?.qrcode_url.formatNullString()
        // Takes the text after the last slash, so "img/qr.png" gives "qr.png". A url with no slash
        // gives lastIndexOf -1 plus 1, which is 0, so the whole string is kept.
        val fileName = qrcodeUrl.substring(qrcodeUrl.lastIndexOf("/") + 1)
        // The image is downloaded into the cache file first and then copied to external storage
        // under fileName.
        FileUtils.cacheFile(activity as RxAppCompatActivity, qrcodeUrl, FileUtils.customerServiceWxCodeFile) {
            FileUtils.saveImageFileToExternal(
                activity,
                fileName,
                it,
            )
        }
    }
}
