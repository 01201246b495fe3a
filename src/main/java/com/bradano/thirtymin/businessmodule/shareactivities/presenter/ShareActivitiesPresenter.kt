/*
 * Drives the share-activity screen: it loads the activity description, renders its rule list into
 * a layout, sends a share to WeChat and pre-caches promotion posters. Network calls go through
 * ShareModel with a signed user_id map, are bound to the view's destroy event, and report failures
 * to view.onError. share loads a 100×100 image on an IO thread, then builds and sends a WeChat
 * webpage message on the main thread.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.presenter

import android.graphics.Bitmap
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareActivitiesActivity
import com.bradano.thirtymin.businessmodule.shareactivities.model.ShareModel
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.ShareActivitiesBean
import com.bradano.thirtyminTechnician.businessmodule.utlis.DownloadService
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 分享activities
 */
class ShareActivitiesPresenter : BasePresenter<ShareActivitiesActivity, ShareModel>(){

    /**
     * 获取推广的活动的相关信息
     */
    fun getShareActivitiesDesc(userId: String) {
        // The ShareActivitiesBean goes straight to the view; its share and lists fields are what
        // share and setActivitysInfo read.
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getShareActivitiesDesc(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                {data: ShareActivitiesBean ->
                    view.getActivitiesDesc(data)
                },
                { t ->
                    var err = (t as ResponeThrowable)
                    view.onError(err.code, err.msg)
                }
            )
        addSubscribe(subscribe)
    }

    /**
     * 分享功能
     */
    fun share(bean: ShareActivitiesBean, type: Int, wxapi: IWXAPI) {
        // The share image is fetched inside Observable.create so that, with
        // subscribeOn(Schedulers.io()), the load happens off the main thread.
        val subscribe = Observable.create<Bitmap?> {
            val bitmap = ImageLoaderUtils.getBitmap(
                mContext,
                bean.share.image,
                100, 100
            )
            val thump = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
            it.onNext(thump)
        }
            .subscribeOn(Schedulers.io())//订阅的线程
            .observeOn(Schedulers.newThread())//回调请求状态的线程
            .observeOn(AndroidSchedulers.mainThread())//回调处理线程
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                // Only the last observeOn decides where this callback runs, so the WeChat objects
                // are built and sendReq is called on the main thread.
                val webpage = WXWebpageObject()

                webpage.webpageUrl = bean.share.url
                val msg = WXMediaMessage()
                msg.title = bean.share.title
                msg.description = bean.share.desc
                msg.setThumbImage(it)
                msg.mediaObject = webpage
                val req = SendMessageToWX.Req()

                // Appending the current time in milliseconds gives each share request a distinct
                // transaction string.
                req.transaction = "webpage"+System.currentTimeMillis()
                req.message = msg
                // type 0 shares into a chat session; any other value, for example 1, posts to the
                // timeline.
                if(type==0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                }
                //向微信发送请求
                wxapi.sendReq(req)
            }, {
                // The share image could not be loaded, so nothing is sent.
            })
        addSubscribe(subscribe)
    }

    /**
     * 动态设置info信息
     */
    fun setActivitysInfo(infoView: LinearLayoutCompat, bean: ShareActivitiesBean) {
        val setList = bean.lists
        // An empty list adds no views. Rows are appended to infoView without removing existing
        // children, so calling this twice shows the list twice.
        if (setList.size>0) {
            //代表有数据需要加载
            var mIndex = 0
            for (sbean in setList) {
                mIndex++
                val str ="$mIndex. ${sbean.value}"
                val itemDescView = AppCompatTextView(mContext)
                itemDescView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                itemDescView.setTextColor(ContextCompat.getColor(mContext,R.color.black))
                itemDescView.setText(str)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                // LayoutParams margins are in pixels, so this gap is 12 px, not dp, and its
                // visible size varies with screen density.
                layoutParams.topMargin = 12
                itemDescView.layoutParams = layoutParams
                infoView.addView(itemDescView)
            }
        }
    }


    /**
     * 获取海报的基础信息 进行缓存
     */
    fun getPromotionPoster(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getPromotionPoster(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                {data: PromotionPosterBean ->
                    if(data!=null&&data.lists.isNotEmpty()){
                        data.lists.forEach {
                            // This is the same DownloadService.cachePoster call as in
                            // PromotionPosterPresenter, but the callback is empty: only the
                            // caching itself is wanted here, and nothing is reported to the view
                            // on success.
                            DownloadService.cachePoster(mContext,it.poster_image,view){
                                //缓存完成
                            }
                        }
                    }
                },
                { t ->
                    var err = (t as ResponeThrowable)
                    view.onError(err.code, err.msg)
                }
            )
        addSubscribe(subscribe)
    }

}
