/*
 * Wraps the share-activity network requests. Each method gets the HttpUtils instance for the
 * context, builds the NetApi service, calls one endpoint with the caller's parameter map and
 * applies DefaultTransformer to the resulting Observable. The class holds no state, so its methods
 * can be called in any order and from separate screens.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model

import android.content.Context
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoListBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.ShareActivitiesBean
import com.bradano.thirtymin.netapi.NetApi
import io.reactivex.Observable

class ShareModel {

    /**
     *获取分享活动说明
     */
    fun getShareActivitiesDesc(context: Context,map: Map<String, String>): Observable<ShareActivitiesBean> {
        // The map is passed on unchanged, so the caller supplies every key the endpoint needs.
        return HttpUtils.getInstance(context)
            .retofitClinet.builder(NetApi::class.java)
            .getActivitiesDesc(map)
            .compose(DefaultTransformer())
    }

    /**
     * 获取推广海报
     */
    fun getPromotionPoster(context: Context,map: Map<String, String>): Observable<PromotionPosterBean> {
        return HttpUtils.getInstance(context)
            .retofitClinet.builder(NetApi::class.java)
            .getPromotionPoster(map)
            .compose(DefaultTransformer())
    }

    /**
     * 获取收益信息
     */
    fun getIncomeInfo(context: Context,map: Map<String, String>): Observable<IncomeInfoBean> {
        return HttpUtils.getInstance(context)
            .retofitClinet.builder(NetApi::class.java)
            .getIncomeInfo(map)
            .compose(DefaultTransformer())
    }

    /**
     * 获取商家收益信息
     */
    fun getIncomeDetailsInfo(context: Context,map: Map<String, String>): Observable<IncomeDetailsInfoBean> {
        return HttpUtils.getInstance(context)
            .retofitClinet.builder(NetApi::class.java)
            .getIncomeDetailsInfo(map)
            .compose(DefaultTransformer())
    }

    /**
     * 获取商家收益列表
     */
    fun getIncomeDetailsInfoList(context: Context,map: Map<String, String>): Observable<IncomeDetailsInfoListBean> {
        // The response carries one page of records plus optional pager data, which
        // IncomeDetailsInfoListAdapter renders row by row.
        return HttpUtils.getInstance(context)
            .retofitClinet.builder(NetApi::class.java)
            .getIncomeDetailsInfoList(map)
            .compose(DefaultTransformer())
    }


}
