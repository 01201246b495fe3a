/*
 * Wraps four network endpoints, each returning an Observable of its response bean. Every method
 * follows the same path: it gets the shared HttpUtils instance for the context, builds the NetApi
 * interface from its client, calls the matching endpoint with the caller's parameter map, and
 * applies DefaultTransformer. The methods differ only in which endpoint they call and which bean
 * type they return. The class itself keeps no state between calls.
 */
package com.bradano.thirtymin.businessmodule.business.model

import android.content.Context
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessMassagerBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationListBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationNumberBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessServiceProjectBean
import com.bradano.thirtymin.netapi.NetApi
import io.reactivex.Observable

class BusinessModel {
    fun getBusinessOrderEvaluationNumber(
        context: Context,
        map: Map<String, String>
    ): Observable<BusinessOrderEvaluationNumberBean> {
        // The map is passed to the endpoint unchanged, so the caller must supply every key the
        // request needs.
        return HttpUtils
            .getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getBusinessOrderEvaluationNumber(map).compose(DefaultTransformer())
    }

    fun getBusinessOrderEvaluationList(
        context: Context,
        map: Map<String, String>
    ): Observable<BusinessOrderEvaluationListBean> {
        // Same chain as above, but for the evaluation list endpoint.
        return HttpUtils
            .getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getBusinessOrderEvaluationList(map).compose(DefaultTransformer())
    }

    fun getBusinessMassagerList(
        context: Context,
        map: Map<String, String>
    ): Observable<BusinessMassagerBean> {
        // Same chain, aimed at the massager list endpoint.
        return HttpUtils
            .getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getBusinessMassagerList(map).compose(DefaultTransformer())
    }

    fun getBusinessServiceProjectList(
        context: Context,
        map: Map<String, String>
    ): Observable<BusinessServiceProjectBean> {
        // The presenter for the service project fragment calls this with its supplier and city
        // ids.
        return HttpUtils
            .getInstance(context)
            .retofitClinet
            .builder(NetApi::class.java)
            .getBusinessServiceProjectList(map).compose(DefaultTransformer())
    }
}
