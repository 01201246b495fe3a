/*
 * Drives the massage worker detail screen. Each request method builds a RequestMap, signs it,
 * calls the matching HomeModel method and forwards the bean to the same-named
 * MassagistDetailsActivity callback. Only getMassagistDetails and getUserAddressList report
 * failures to the view's onError; the other requests end in an empty error consumer, so the view
 * hears nothing when they fail. shareWeChat is the one method that talks to WeChat directly,
 * building a web-page message from a MassagistDetailsShareBean, the type getMassagistDetailsShare
 * delivers to the view. Every stream is composed with bindUntilOnDestroyEvent, and its Disposable
 * is stored with addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import android.graphics.Bitmap

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.businessmodule.home.activity.MassagistDetailsActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsServiceListBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsShareBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.UserAddressListBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MassagistDetailsPresenter : BasePresenter<MassagistDetailsActivity, HomeModel>() {
    fun getMassagistDetails(userId: String, massageId: String, lat: String, lng: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("massage_id", massageId)
        map.put("lat", lat)
        // Coordinates are sent as strings exactly as given, with no parsing or range check here.
        map.put("lng", lng)

        val subscribe = model!!.getMassagistDetails(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<MassagistDetailsBean>())
                .subscribe(Consumer { bean ->
                    view!!.getMassagistDetails(bean)
                }, Consumer { throwable ->
                    val throwable1 = throwable as ResponeThrowable
                    view!!.onError(throwable1.code, throwable1.msg)
                })
        addSubscribe(subscribe)
    }

    fun getOrderNotice() {
        val map = RequestMap()
        // The article id is a fixed literal, so every call asks for the same article, and nothing
        // from the caller changes the request.
        map.put("article_id", "6")
        // Errors end this stream without a view call; the empty consumer still counts as an error
        // handler, so RxJava does not raise them as unhandled.
        val subscribe = model!!.getOrderNotice(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<ArticleBean>())
                .subscribe(Consumer { bean ->
                    view!!.getOrderNotice(bean)
                }, Consumer { throwable -> })
        addSubscribe(subscribe)
    }

    fun getMassagistDetailsShare(massagistId: String) {
        val map = RequestMap()
        map.put("massage_id", massagistId)
        val subscribe = model!!.getMassagistDetailsShare(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<MassagistDetailsShareBean>())
                .subscribe(Consumer { bean ->
                    view!!.getMassagistDetailsShare(bean)
                }, Consumer { throwable -> })
        addSubscribe(subscribe)
    }

    fun shareWeChat(bean: MassagistDetailsShareBean, wxapi: IWXAPI) {
        // Load the thumbnail off the main thread, then send the web page to a WeChat chat
        val subscribe = Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            var bitmap = ImageLoaderUtils.getBitmap(mContext!!,
                    bean.image, 100, 100)
            // The thumbnail is requested at 100 by 100. Its full area, from 0,0 to its own width
            // and height, is then passed through Bitmap.createBitmap before being emitted.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.width,
                    bitmap.height)
            // Only onNext is emitted, never onComplete, so each call delivers one bitmap and sends
            // one share request.
            emitter.onNext(bitmap)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(Consumer { bitmap ->
                    val webPage = WXWebpageObject()
                    // This runs on the Android main thread because the last observeOn decides
                    // delivery; the earlier newThread hop does not change where this consumer
                    // runs.
                    webPage.webpageUrl = bean.url
                    val msg = WXMediaMessage(webPage)
                    msg.title = bean.title
                    msg.description = bean.desc
                    msg.setThumbImage(bitmap)

                    val req = SendMessageToWX.Req()
                    // The transaction is "webpage" plus the current time in milliseconds, so a
                    // time of 42 gives "webpage42". Two shares started in the same millisecond
                    // would get the same tag.
                    req.transaction = "webpage" + System.currentTimeMillis()
                    req.message = msg
                    // WXSceneSession sends to a chat conversation picked in WeChat, rather than to
                    // Moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    wxapi.sendReq(req)
                }, Consumer { throwable -> })
        addSubscribe(subscribe)
    }

    fun attentionMassagist(userId: String, massagistId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("collect_id", massagistId)
        // The type "2" is a fixed literal sent on every call, while user_id and collect_id carry
        // the caller's ids.
        map.put("type", "2")
        val subscribe = model!!.attentionMassagist(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<AttentionMassagistBean>())
                .subscribe(Consumer { bean ->
                    view!!.getAttentionMassagistResult(bean)
                }, Consumer { throwable -> })
        addSubscribe(subscribe)
    }

    fun getMassagistDetailsServiceList(massagistId: String) {
        val map = RequestMap()
        map.put("massage_id", massagistId)
        val subscribe = model!!.getMassagistDetailsServiceList(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<MassagistDetailsServiceListBean>())
                .subscribe(Consumer { bean ->
                    view!!.getMassagistDetailsServiceList(bean)
                }, Consumer { throwable -> })
        addSubscribe(subscribe)
    }

    /**
     * Apart from getMassagistDetails, this is the only lookup here whose failures reach the view,
     * through onError with the ResponeThrowable's code and msg.
     */
    fun getUserAddressList(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model!!.getUserAddressList(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<UserAddressListBean>())
                .subscribe(Consumer { bean ->
                    view!!.getUserAddressList(bean)
                }, Consumer { throwable ->
                    val throwable1 = throwable as ResponeThrowable
                    view!!.onError(throwable1.code, throwable1.msg)
                })
        addSubscribe(subscribe)
    }

    /**
     * All five arguments are sent as given under massage_id, supplier_id, city_id, lat and lng.
     * The result goes to the view's getRecommendMassagerList, and failures are dropped.
     */
    fun getRecommendMassagerList(massagistId: String, supplierId: String, cityId: String, lat: String, lng: String) {
        val map = RequestMap()
        map.put("massage_id", massagistId)
        map.put("supplier_id", supplierId)
        map.put("city_id", cityId)
        map.put("lat", lat)
        map.put("lng", lng)
        val subscribe = model!!.getRecommendMassagerList(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<RecommendMassagerBean>())
                .subscribe(Consumer { bean ->
                    view!!.getRecommendMassagerList(bean)
                }, Consumer { throwable -> })
        addSubscribe(subscribe)
    }
}
