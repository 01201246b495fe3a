/*
 * Loads the share-activity home data for the current user and hands the header image, the income
 * ranking list and the rule image to the view. It also keeps the share info from the same response
 * for later use. share(scene) depends on that stored info, so it only sends something after a
 * successful load. It loads a 100x100 thumbnail on an IO thread, builds a web-page message on the
 * main thread and sends it through the WeChat API with the caller's scene. Without stored info, or
 * when the thumbnail fails, a share-failure dialog is shown instead.
 */
package com.bradano.thirtymin.ui.mine.presenter

import android.graphics.Bitmap
import android.graphics.Typeface

import androidx.lifecycle.Lifecycle

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.ShareActivityHomeActivity
import com.bradano.thirtymin.ui.mine.bean.ShareActivityHomeBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ShareActivityHomePresenter : BasePresenter<ShareActivityHomeActivity>() {

    /**
     * Created on first use from the presenter's context, so a screen that never shares never
     * builds it; the third argument asks the SDK to check the app signature.
     */
    private val wxapi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
    }

    /**
     * Set only by composeShareActivityHomeData and replaced on every successful load; it stays
     * null until then, or when the response carries no share info.
     */
    private var shareBean: ShareActivityHomeBean.ShareInfoBean? = null

    fun getShareActivityHomeData() {
        val map = mutableMapOf("user_id" to AppApplication.userId)

        // The user id map is encrypted before the request; if the model returns null, nothing is
        // subscribed and the screen is not updated.
        model.getShareActivityHomeData(map.encrypt(), view)
            ?.subscribeMultipleStatusLayoutIntactly(
                activity = activity,
                multipleStatusLayout = view.getMultipleStatusLayout(),
                onSuccess = { bean ->
                    bean?.let {
                        // A null body is ignored, so the previous share info and view content stay
                        // as they were.
                        composeShareActivityHomeData(bean)
                    }
                },
            )
    }

    private fun composeShareActivityHomeData(bean: ShareActivityHomeBean) {
        shareBean = bean.shareInfo
        view.setActivityTopImage(bean.imageInfo?.image_header.formatNullString())
        // Both a null list and an empty list lead to the bold "stay tuned" text instead of rows.
        if (!bean.lists.isNullOrEmpty()) {
            view.getShareActivityIncomeRankingAdapter().setList(bean.lists)
        } else {
            val bold = Typeface.defaultFromStyle(Typeface.BOLD)
            RecyclerViewAdapterUtils.addTextEmptyView(
                context, view.getShareActivityIncomeRankingAdapter(),
                R.string.stay_tuned, R.dimen.dp_80,
                textSizeId = R.dimen.sp_16, textColorId = R.color.gray_7A7A7A, typeface = bold
            )
        }
        view.setActivityRuleImage(bean.imageInfo?.image_footer.formatNullString())
    }

    fun share(scene: Int) {
        shareBean?.let { bean ->
            Observable.create<Bitmap> { emitter ->
                val bitmap = ImageLoaderUtils.getBitmap(context, bean.image.formatNullString(), 100, 100)
                if (bitmap != null) {
                    // The emitted bitmap becomes the message thumbnail in the success handler
                    // below.
                    emitter.onNext(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height))
                } else {
                    // A null load becomes an error, which routes to the failure dialog rather than
                    // sending a message without a thumbnail.
                    emitter.onError(Throwable("获取Bitmap失败"))
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .bindUntilEvent(view, Lifecycle.Event.ON_DESTROY)
                .subscribe(
                    { bitmap ->
                        val webPage = WXWebpageObject()
                        webPage.webpageUrl = bean.url.formatNullString()
                        val msg = WXMediaMessage(webPage)
                        msg.title = bean.title.formatNullString()
                        msg.description = bean.desc.formatNullString()
                        msg.setThumbImage(bitmap)
                        val req = SendMessageToWX.Req()
                        // The current time in milliseconds makes each request's transaction string
                        // distinct from earlier ones.
                        req.transaction = "webpage" + System.currentTimeMillis()
                        req.message = msg
                        // The scene value is passed through unchanged from the caller.
                        req.scene = scene
                        wxapi.sendReq(req)
                    }, {
                        DialogUtils.showErrorDialog(
                            activity,
                            R.string.share_failure.resIdToString()
                        )
                    }
                )
        }
        // This runs synchronously after the let block, so it catches only the case where no
        // observable was built; thumbnail errors reach the dialog through onError instead.
        if (shareBean == null) {
            DialogUtils.showErrorDialog(
                activity,
                R.string.share_failure.resIdToString()
            )
        }
    }
}
