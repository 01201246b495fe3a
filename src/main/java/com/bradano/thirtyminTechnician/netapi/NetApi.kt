/*
 * Retrofit turns each annotated method into a request whose answer arrives through an RxJava
 * Observable.
 */
package com.bradano.thirtyminTechnician.netapi

import com.bradano.common.newcode.constant.NetConstant.RequestUrl
import com.bradano.httpapi.response.HttpResponse
import com.bradano.thirtyminTechnician.businessmodule.enter.EnterTipsBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The technician app's Retrofit calls (built by common.newcode.net.http.HttpUtils on RxJava 2).
 */
interface NetApi {
    /**
     * The map's entries go out as form fields in the body of a POST to RequestUrl.GET_ENTER_TIPS,
     * and the answer is parsed into an HttpResponse around EnterTipsBean.
     */
    @FormUrlEncoded
    @POST(RequestUrl.GET_ENTER_TIPS)
    fun getEnterTips(@FieldMap map: Map<String, String>): Observable<HttpResponse<EnterTipsBean>>

    /** The file at url, streamed. */
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
