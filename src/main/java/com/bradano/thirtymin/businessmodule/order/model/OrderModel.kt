/*
 * Each method fetches the NetApi Retrofit service through the client held by HttpUtils for the
 * given context. It then calls one order or complaint endpoint with the caller's arguments and
 * returns that Observable with DefaultTransformer applied. The class keeps no state of its own, so
 * methods can be called in any order. Callers subscribe to the returned Observable and handle its
 * result or error.
 */
package com.bradano.thirtymin.businessmodule.order.model

import android.content.Context
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesBean
import com.bradano.thirtymin.ui.order.bean.ComplaintOptionsBean
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderListBean
import com.bradano.thirtymin.ui.order.bean.SubmitOrderBean
import com.bradano.thirtymin.businessmodule.order.model.bean.WarmPromptBean
import com.bradano.thirtymin.netapi.NetApi
import io.reactivex.Observable
import okhttp3.MultipartBody

class OrderModel {
    //获取投诉选项
    fun getComplaintOptions(context: Context, map: Map<String, String>): Observable<List<ComplaintOptionsBean>> {
        // The map goes to NetApi unchanged; this class adds, removes or checks no keys, so callers
        // must supply every parameter the endpoint needs.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getComplaintOptions(map)
            .compose(DefaultTransformer())
    }
    //上传投诉相关文件
    fun uploadComplaintFiles(context: Context, body: MultipartBody): Observable<ComplaintFilesBean> {
        // The multipart body is built by the caller, and this method only forwards it.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .uploadComplaintFiles(body)
            .compose(DefaultTransformer())
    }
    //提交投诉
    fun commitComplaint(context: Context, map: Map<String, String>): Observable<Any> {
        // The result is typed as Any, so callers get no typed payload back and mainly react to
        // completion or error.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .commitComplaint(map)
            .compose(DefaultTransformer())
    }
    //获取订单列表
    fun getOrderList(context: Context, map: Map<String, String>): Observable<OrderListBean> {
        // Paging or status filters, if any, travel inside the map, because this method sets none
        // itself.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getOrderList(map)
            .compose(DefaultTransformer())
    }
    //删除订单
    fun deleteOrder(context: Context, map: Map<String, String>): Observable<Any> {
        // Like the complaint commit, the response is untyped Any.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .deleteOrder(map)
            .compose(DefaultTransformer())
    }
    //获取温馨提示数据
    fun getWarmPromptData(context: Context, map: Map<String, String>): Observable<WarmPromptBean> {
        // The map is forwarded as is, and the response arrives as a WarmPromptBean.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getWarmPromptData(map)
            .compose(DefaultTransformer())
    }

    //提交订单
    fun submitOrder(context: Context, map: Map<String, String>): Observable<SubmitOrderBean> {
        // The submitted fields come entirely from the map, and the response arrives as a
        // SubmitOrderBean.
        return HttpUtils.getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .submitOrder(map)
            .compose(DefaultTransformer())
    }

}
