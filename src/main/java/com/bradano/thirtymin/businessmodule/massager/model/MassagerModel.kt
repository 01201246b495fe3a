/*
 * Fetches massager and preferred-merchant lists from NetApi, building the service anew through the
 * HttpUtils instance on each call and composing the result with DefaultTransformer. The class
 * keeps no state, so its calls may come in any order.
 */
package com.bradano.thirtymin.businessmodule.massager.model

import android.content.Context
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerListBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.PreferredMerchantsListBean
import com.bradano.thirtymin.netapi.NetApi
import io.reactivex.Observable

class MassagerModel {

    /**
     * The caller's map goes to the API unchanged, and the result arrives as one MassagerListBean.
     */
    fun getMassageList(context: Context,map:Map<String,String>): Observable<MassagerListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder(NetApi::class.java)
            .getMassagerList(map)
            .compose(DefaultTransformer())
    }

    fun getPreferredMerchantsList(context: Context,map:Map<String,String>): Observable<List<PreferredMerchantsListBean>> {
        return HttpUtils.getInstance(context).getRetofitClinet().builder(NetApi::class.java)
            .getPreferredMerchantsList(map)
            .compose(DefaultTransformer())
    }

}
