/*
 * Loads and shows the current user's profile, order counts and wallet balance on the mine screen,
 * and handles the customer-service contact dialog. Profile data is fetched through the model with
 * an encrypted parameter map and pushed into the view by composeMineInfo. The customer-service
 * data is cached in one field, filled by getContactCustomerServiceData and read by the dialog, the
 * WeChat share and the album save. The dialog fetches the data itself when the field is still
 * empty.
 */
package com.bradano.thirtymin.ui.mine.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.bean.ContactCustomerServiceBean
import com.bradano.thirtymin.ui.mine.bean.MineInfoBean
import com.bradano.thirtymin.ui.mine.fragment.MineFragment
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RequestPermissionUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import java.io.File

class MinePresenter : BasePresenter<MineFragment>() {

    //微信
    private val wechatApi: IWXAPI by lazy {
        // Created on first use, which only happens when shareToWx sends a request.
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }

    //我的信息
    fun getMineInfo(requestType: Int) {
        // The only request parameter is the user id, and the map is encrypted before it reaches
        // the model.
        val inputParameterMap = hashMapOf<String, String>()
        inputParameterMap["user_id"] = AppApplication.userId
        val mineData = model.getMineData(inputParameterMap.encrypt(), view)
        // 1000 is a plain load and 3000 drives the swipe-refresh indicator. For any other value
        // the observable is built but nothing subscribes to it.
        when (requestType) {
            1000 -> {
                mineData.subscribeDefault(activity, {
                    composeMineInfo(it)
                })
            }
            3000 -> {
                mineData
                    .subscribeSwipeRefreshLayoutRefresh(activity, view.getSwipeRefreshLayout(), onSuccess = {
                        composeMineInfo(it)
                    })
            }
        }
    }
    /**
     * A null bean or a null userInfo leaves the view unchanged.
     */
    private fun composeMineInfo(bean: MineInfoBean?) {
        val data = bean?.userInfo
        if (data != null) {
            val imgUrl = data.avatar.formatNullString()
            // An empty avatar URL falls back to the default male avatar drawable.
            if (imgUrl.isNotEmpty()) {
                view.setUserAvatar(avatarUrl = imgUrl)
            } else {
                view.setUserAvatar(avatarResId = R.drawable.ic_male_avatar_default)
            }
            view.setUserName(data.user_nickname.formatNullString())
            view.setUserPhone(data.mobile.formatNullString())
            // The phone number is also cached in KVCacheUtils so it outlives this screen.
            KVCacheUtils.userPhone = data.mobile.formatNullString()
            view.setOrderNumber(
                toBeTakenNumber = data.numberOfOrdersToBeTaken.formatNullString(),
                toBeServedNumber = data.numberOfOrdersToBeServed.formatNullString(),
                toBeEvaluatedNumber = data.numberOfOrdersToBeEvaluated.formatNullString(),
                inRefundNumber = data.numberOfOrdersInRefund.formatNullString(),
            )
            // For example, coin "12.5" gives the balance label followed by "￥12.5".
            view.setWalletBalance(balance = R.string.balance_colon.resIdToString() + "￥${data.coin.formatNullString()}")
        }
    }

    /**
     * Read by the dialog, the share and the save. It stays null until a fetch succeeds.
     */
    private var contactCustomerServiceBean: ContactCustomerServiceBean? = null
    //联系客服
    fun getContactCustomerServiceData(isShowLoadingDialog: Boolean = false) {
        // The loading path opens the dialog right after the fetch, with againLoadData set to true.
        // The silent path only stores the result and ignores errors.
        if (isShowLoadingDialog) {
            model.getContactCustomerServiceData(view).subscribeLoading(activity, onSuccess = {
                contactCustomerServiceBean = it
                showContactCustomerServiceDialog(true)
            })
        } else {
            model.getContactCustomerServiceData(view).subscribeDefault(activity, {
                contactCustomerServiceBean = it
            }, { _, _ -> })
        }
    }
    /**
     * When no data is cached, this fetches once with a loading dialog, and that fetch calls back
     * here with true. If the data is still null on that second call, a toast is shown and no new
     * fetch starts, so the two methods cannot call each other forever.
     */
    fun showContactCustomerServiceDialog(againLoadData: Boolean = false) {
        val wxCodeUrl = contactCustomerServiceBean?.qrcode_url.formatNullString()
        if (contactCustomerServiceBean != null) {
            // The first callback handles sharing and the second handles saving. Both need a
            // non-blank QR code URL.
            DialogUtils.showContactCustomerServiceDialog(context, wxCodeUrl, {
                //点击分享
                if (wxCodeUrl.isNotBlank()) {
                    //缓存客服微信码的图片，然后转发到微信好友
                    FileUtils.cacheFile(
                        activity as? RxAppCompatActivity,
                        wxCodeUrl,
                        FileUtils.customerServiceWxCodeFile,
                        { wxCodeFile ->
                            shareToWx(wxCodeFile)
                        })
                } else {
                    DialogUtils.showErrorDialog(activity, "分享失败")
                }
            }, {
                //点击保存
                if (wxCodeUrl.isNotBlank()) {
                    // The save only runs after write-storage permission is granted.
                    RequestPermissionUtil.requestWriteStoragePermission(
                        activity as FragmentActivity,
                        "save_customer_service_wechat",
                        view.savePhotoAlbumStartSettingsActivityForResult
                    ) {
                        saveCustomerServiceWxCode()
                    }
                } else {
                    DialogUtils.showErrorDialog(activity, "保存失败")
                }
            })
        } else {
            if (againLoadData) {
                R.string.open_failed.showToast()
            } else {
                getContactCustomerServiceData(true)
            }
        }
    }
    //转发客服微信码到微信
    fun shareToWx(wxCodeFile: File) {
        // The same decoded bitmap is both the shared image and the source of a 100x100 thumbnail.
        val bitmap = BitmapFactory.decodeFile(wxCodeFile.absolutePath)
        val imageObject = WXImageObject(bitmap)
        val msg = WXMediaMessage().apply {
            mediaObject = imageObject
            //设置缩略图
            setThumbImage(bitmap.let { Bitmap.createScaledBitmap(it, 100, 100, true) })
        }
        val req = SendMessageToWX.Req().apply {
            // The timestamp keeps each request's transaction id distinct.
            transaction = "img" + System.currentTimeMillis()
            message = msg
            //发送到哪里 SendMessageToWX.Req.WXSceneSession：聊天界面；WXSceneTimeline：朋友圈；WXSceneFavorite：收藏
            scene = SendMessageToWX.Req.WXSceneSession
        }
        wechatApi.sendReq(req)
    }
    //保存客服微信码
    fun saveCustomerServiceWxCode() {
        // Uses the same cached field as the dialog.
        val wxCodeUrl = contactCustomerServiceBean?.qrcode_url.formatNullString()
        //fileName用来保存到手机相册显示的文件名
        val fileName = wxCodeUrl.substring(wxCodeUrl.lastIndexOf("/") + 1)
        //缓存客服微信码的图片，然后保存到手机相册
        FileUtils.cacheFile(
            activity as? RxAppCompatActivity,
            wxCodeUrl,
            FileUtils.customerServiceWxCodeFile,
            { wxCodeFile ->
                FileUtils.saveImageFileToExternal(context, fileName, wxCodeFile)
            })
    }
}
