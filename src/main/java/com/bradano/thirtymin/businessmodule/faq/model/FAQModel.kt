/*
 * Wraps three FAQ network requests. Each method gets the shared HttpUtils instance for the
 * context, builds the NetApi Retrofit service, calls the matching endpoint with the caller's
 * parameter map and applies DefaultTransformer. Nothing is cached or kept between calls. Each
 * returns the Observable, so the caller chooses how to subscribe and handle results.
 */
package com.bradano.thirtymin.businessmodule.faq.model

import android.content.Context

import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDetailsDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.netapi.NetApi

import io.reactivex.Observable

class FAQModel {
    fun getFAQData(context: Context, map: Map<String, String>): Observable<FAQDataBean> {
        // The map is passed through unchanged, so the caller must supply whatever parameters the
        // endpoint expects.
        return HttpUtils.getInstance(context).retofitClinet.builder(NetApi::class.java).getFAQData(map).compose(DefaultTransformer())
    }

    fun searchAndAllFAQData(context: Context, map:Map<String, String>):  Observable<FAQSearchAndAllDataBean>{
        return HttpUtils.getInstance(context).retofitClinet.builder(NetApi::class.java).searchAndAllFAQData(map).compose(DefaultTransformer())
    }

    fun getFAQDetailsData(context: Context, map:Map<String, String>): Observable<FAQDetailsDataBean>{
        return HttpUtils.getInstance(context).retofitClinet.builder(NetApi::class.java).getFAQDetailsData(map).compose(DefaultTransformer())
    }

}
