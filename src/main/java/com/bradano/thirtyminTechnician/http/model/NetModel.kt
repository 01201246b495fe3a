/*
 * Every request goes through the private post. It gathers the named fields into a map, passes that
 * map through encrypt(), hands any files over as field and path pairs, and wraps HttpUtil's
 * callback in an Observable. Each public member only picks the server path and the field names.
 * Nothing is sent until something subscribes, and each subscriber sends a post of its own.
 * operateOrder picks its path from its action: "finish_order" goes to do_finish and any other
 * value to do_cancel, and the action itself is not sent.
 */
package com.bradano.thirtyminTechnician.http.model

import com.bradano.httpapi.http.HttpUtil
import com.bradano.thirtymin.network.request.encrypt
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The older screens' RxJava 2 requests: each is a form post to the server (HttpManager.baseUrl +
 * path), signed through the program's encrypt(), whose answer's text comes to the observer
 * (RxHttpObserver, RxBaseObserver) on the main thread; disposing cancels the post.
 */
object NetModel {

    /**
     * mapOf keeps the fields in argument order and, for a repeated name, keeps the last value;
     * null values are passed on as they are. Each files entry becomes a two-element array of form
     * field and path, and the empty default sends no files.
     */
    private fun post(path: String, vararg fields: Pair<String, Any?>, files: Map<String, String> = emptyMap()): Observable<String> =
        Observable.create<String> { emitter ->
            val call = HttpUtil.getInstance().post("NetModel", path, encrypt(mapOf(*fields)),
                files.map { arrayOf(it.key, it.value) }, object : Callback {
                    // Unlike onError, tryOnError does nothing once the subscriber has disposed, so
                    // a late failure does not reach RxJava's global error handler.
                    override fun onFailure(call: Call, e: IOException) {
                        emitter.tryOnError(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // No status code is checked, so any answer that arrives, whatever its HTTP
                        // status, is passed on as its body text. Only a failed read of the body
                        // becomes an error, and return then skips onNext and onComplete.
                        val body = try {
                            response.body!!.string()
                        } catch (e: IOException) {
                            emitter.tryOnError(e)
                            return
                        }
                        // One value and then completion, so blockingFirst or a single subscriber
                        // receives the whole body text.
                        emitter.onNext(body)
                        emitter.onComplete()
                    }
                })
            // Disposing the subscription cancels the call that HttpUtil returned.
            emitter.setCancellable { call.cancel() }
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * This is a getter, so each read builds a new Observable; its post carries no fields.
     */
    val cityIndex: Observable<String>
        get() = post("api/city/get_city_index")

    fun bindVirtualByUser(mobile: String, orderId: String, userId: String) =
        post("api/order_info/bind_virtual_by_user", "mobile" to mobile, "order_id" to orderId, "user_id" to userId)

    fun getMassageShare(massageId: String) = post("api/massage/get_massage_share", "massage_id" to massageId)

    fun getMassageSkill(massageId: String) = post("api/massage/get_massage_skill", "massage_id" to massageId)

    fun getHealthMassage(massageId: String) = post("api/massage/get_massage_health_cert", "massage_id" to massageId)

    fun userDelete(userId: String) = post("api/user/delete", "user_id" to userId)

    fun getShopInfo(massageId: String, supplierId: String) =
        post("api/supplier_index/get_supplier_info", "massage_id" to massageId, "supplier_id" to supplierId)

    /**
     * Same path and fields as getShopInfo.
     */
    fun getBusinessDetail(massageId: String, supplierId: String) = getShopInfo(massageId, supplierId)

    fun getBusinessProject(cityId: String, supplierId: String) =
        post("api/goods/get_supplier_goods", "city_id" to cityId, "supplier_id" to supplierId)

    fun getOrderDetail(userId: String, orderId: String, userType: String) =
        post("api/user_order/get_info", "user_id" to userId, "order_id" to orderId, "user_type" to userType)

    fun startServer(userId: String, orderId: String) =
        post("api/user_order/do_start", "user_id" to userId, "order_id" to orderId)

    fun cancelBackOrder(userId: String, backId: String) =
        post("api/user_refund/do_revoke", "user_id" to userId, "back_id" to backId)

    /** action: "cancel_user_order" cancels the order, "finish_order" finishes its service. */
    fun operateOrder(userId: String, orderId: String, reason: String, action: String) =
        post(if (action == "finish_order") "api/user_order/do_finish" else "api/user_order/do_cancel",
            "user_id" to userId, "order_id" to orderId, "reason" to reason)

    fun getPhoneArticle(type: String) = post("api/portal_post/get_phone_article", "type" to type)

    /* the technician's own */

    fun getTechnicianDetail(massageId: String) = post("api/massage/get_massage_info_v2", "massage_id" to massageId)

    fun postUpdateTechnicianMassage(massageId: String, maxOrderDistance: String, trafficType: String, desc: String) =
        post("api/massage/update_massage", "massage_id" to massageId, "max_order_distance" to maxOrderDistance,
            "traffic_type" to trafficType, "desc" to desc)

    fun saveHealthMassage(massageId: String, temp: String, codeStatus: String, contactStatus: String) =
        post("api/massage/massage_health_save", "massage_id" to massageId, "temp" to temp,
            "code_status" to codeStatus, "contact_status" to contactStatus)

    /** files: form field (image1…, video) to the file's path. */
    fun massageAlbumSave(massageId: String, files: Map<String, String>) =
        post("api/massage/massage_album_save", "massage_id" to massageId, files = files)

    /**
     * The avatar goes as one file under the form field upfile.
     */
    fun massageAvatarSave(massageId: String, path: String) =
        post("api/massage/massage_avatar_save_v2", "massage_id" to massageId, files = mapOf("upfile" to path))
}
