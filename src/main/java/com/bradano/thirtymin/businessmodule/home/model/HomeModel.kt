/*
 * Fetches home-module data from the server through one uniform chain. Each method takes a Context
 * and a string map of request parameters, gets a client from HttpUtils for that context and builds
 * a NetApi object with builder. It then calls the NetApi method of matching kind, passing the map
 * unchanged, and returns that Observable after compose(DefaultTransformer()). HomeModel keeps no
 * fields, so its calls share no state here and may run in any order; nothing ties one request to
 * another. Every method repeats the whole chain itself, so a change to client setup or to the
 * transformer must be made in each one.
 */
package com.bradano.thirtymin.businessmodule.home.model

import android.content.Context
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.BannerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagerBean
import com.bradano.thirtymin.ui.home.bean.HomeMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagistSignBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeServiceBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeTabBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HotSearchBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentListBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentNumberBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsServiceListBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsShareBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MerchantListBean
import com.bradano.thirtymin.businessmodule.home.model.bean.OpenCityIndexBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerDetailsBean
import com.bradano.thirtymin.ui.home.bean.SearchBean
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceDetailsMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceProjectBean
import com.bradano.thirtymin.businessmodule.home.model.bean.UserAddressListBean
import com.bradano.thirtymin.netapi.NetApi
import io.reactivex.Observable

/**
 * An instance holds nothing, so one HomeModel can be shared among callers, or a new one made per
 * caller, without changing any result.
 */
class HomeModel {
    /**
     * Pattern for all methods below. HttpUtils.getInstance(context) supplies the client, and
     * builder(NetApi::class.java) yields the API object. The map goes in as the parameters, and
     * compose(DefaultTransformer()) is applied before the Observable is returned. The caller
     * chooses when to subscribe and handles any error the stream emits.
     */
    fun getOpenServiceCity(
        context: Context, map: Map<String, String>
    ): Observable<OpenServiceCityBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
            .builder(NetApi::class.java)
            .getOpenServiceCity(map).compose(DefaultTransformer())
    }

    /**
     * The map is forwarded as is, so any key the endpoint needs, such as a city or page value,
     * must already be in it when this is called.
     */
    fun getHomeTab(context: Context, map: Map<String, String>): Observable<HomeTabBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
            .builder(NetApi::class.java)
            .getHomeTab(map).compose(DefaultTransformer())
    }

    fun getBanner(context: Context, map: Map<String, String>): Observable<BannerBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
            .builder(NetApi::class.java)
            .getBanner(map).compose(DefaultTransformer())
    }
    /**
     * The result type is imported from ui.home.bean rather than businessmodule.home.model.bean, as
     * are SearchBean and ServiceDetailsBean. A change to its package or shape therefore reaches
     * beyond this module's bean folder.
     */
    fun getHomeMassagist(context: Context, map: Map<String, String>): Observable<HomeMassagistBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
            .builder(NetApi::class.java)
            .getHomeMassagist(map).compose(DefaultTransformer())
    }

    /**
     * The list call and the details call below are separate requests. Any id that links a list
     * entry to its details has to be put into the second map by the caller.
     */
    fun getRecommendMassagerList(context: Context, map: Map<String, String>): Observable<RecommendMassagerBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
            .builder(NetApi::class.java)
            .getRecommendMassagerList(map).compose(DefaultTransformer())
    }
    fun getRecommendMassagerDetailsList(context: Context, map: Map<String, String>): Observable<RecommendMassagerDetailsBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
            .builder(NetApi::class.java)
            .getRecommendMassagerDetailsList(map).compose(DefaultTransformer())
    }
    /**
     * The result type is AttentionBean, though the NetApi method is collection. What the server
     * records depends only on the map's entries, since nothing is added here.
     */
    fun collection(
            context: Context,
            map: Map<String, String>
    ): Observable<AttentionBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .collection(map).compose(DefaultTransformer())
    }
    /**
     * Like every method here, this adds no paging or defaults of its own. An empty map sends a
     * request with no parameters at all.
     */
    fun getServiceProjectList(
            context: Context,
            map: Map<String, String>
    ): Observable<ServiceProjectBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getServiceProjectList(map).compose(DefaultTransformer())
    }

    fun getHotSearchList(
            context: Context,
            map: Map<String, String>
    ): Observable<HotSearchBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getHotSearchList(map).compose(DefaultTransformer())
    }
    /**
     * Each call to search builds a new request. Debouncing or cancelling earlier searches is left
     * to whoever subscribes.
     */
    fun search(
            context: Context,
            map: Map<String, String>
    ): Observable<SearchBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .search(map).compose(DefaultTransformer())
    }
    fun getMerchantList(
            context: Context,
            map: Map<String, String>
    ): Observable<MerchantListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getMerchantList(map).compose(DefaultTransformer())
    }
    /**
     * The comment count and the comment list come from two independent requests. They can complete
     * in either order, and counts shown beside a list may come from different moments.
     */
    fun getMassagerUserCommentNumber(
            context: Context,
            map: Map<String, String>
    ): Observable<MassagerUserCommentNumberBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getMassagerUserCommentNumber(map).compose(DefaultTransformer())
    }
    fun getMassagerUserCommentList(
            context: Context,
            map: Map<String, String>
    ): Observable<MassagerUserCommentListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getMassagerUserCommentList(map).compose(DefaultTransformer())
    }
    /**
     * ServiceDetailsBean and ServiceDetailsMassagerBean come from separate endpoints. Combining
     * them, for example with zip, is up to the caller.
     */
    fun getServiceDetails(
            context: Context,
            map: Map<String, String>
    ): Observable<ServiceDetailsBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getServiceDetails(map).compose(DefaultTransformer())
    }
    fun getServiceDetailsMassager(
            context: Context,
            map: Map<String, String>
    ): Observable<ServiceDetailsMassagerBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getServiceDetailsMassager(map).compose(DefaultTransformer())
    }
    fun getHomeMassager(
            context: Context,
            map: Map<String, String>
    ): Observable<HomeMassagerBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getHomeMassager(map).compose(DefaultTransformer())
    }
    fun getHomeService(
            context: Context,
            map: Map<String, String>
    ): Observable<HomeServiceBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getHomeService(map).compose(DefaultTransformer())
    }
    /**
     * The returned type is OpenCityIndexBean, distinct from the OpenServiceCityBean of
     * getOpenServiceCity. The two city calls cannot be swapped without changing what the caller
     * reads.
     */
    fun getOpenCityIndex(
            context: Context,
            map: Map<String, String>
    ): Observable<OpenCityIndexBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getOpenCityIndex(map).compose(DefaultTransformer())
    }
    fun getMassagistDetails(
            context: Context,
            map: Map<String, String>
    ): Observable<MassagistDetailsBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getMassagistDetails(map).compose(DefaultTransformer())
    }
    /**
     * The method name differs from the endpoint. It calls NetApi.getArticle and returns
     * ArticleBean from the shared bean package, so which article comes back rests only on the
     * map's parameters.
     */
    fun getOrderNotice(
            context: Context,
            map: Map<String, String>
    ): Observable<ArticleBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getArticle(map).compose(DefaultTransformer())
    }
    /**
     * This is the one method that returns a plain List<String> rather than a bean.
     * DefaultTransformer's type parameter is inferred as that list here, so callers get the
     * strings without unwrapping.
     */
    fun getHomeMassagistSignMarquee(
            context: Context,
            map: Map<String, String>
    ): Observable<List<String>> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getHomeMassagistSignMarquee(map).compose(DefaultTransformer())
    }
    /**
     * This call and the marquee call above hit different endpoints. Refreshing one does not
     * refresh the other.
     */
    fun getHomeMassagistSign(
            context: Context,
            map: Map<String, String>
    ): Observable<HomeMassagistSignBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getHomeMassagistSign(map).compose(DefaultTransformer())
    }
    /**
     * Share data, details and service list for the same massagist are three independent requests,
     * each needing its own map with whatever identifier the endpoint expects.
     */
    fun getMassagistDetailsShare(
            context: Context,
            map: Map<String, String>
    ): Observable<MassagistDetailsShareBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getMassagistDetailsShare(map).compose(DefaultTransformer())
    }
    fun getMassagistDetailsServiceList(
            context: Context,
            map: Map<String, String>
    ): Observable<MassagistDetailsServiceListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getMassagistDetailsServiceList(map).compose(DefaultTransformer())
    }
    /**
     * Separate from collection above: this goes to NetApi.attentionMassagist and yields
     * AttentionMassagistBean. Code reading one result type cannot be pointed at the other endpoint
     * unchanged.
     */
    fun attentionMassagist(
            context: Context,
            map: Map<String, String>
    ): Observable<AttentionMassagistBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .attentionMassagist(map).compose(DefaultTransformer())
    }
    /**
     * Same chain as every other method. Any user-specific parameter must travel in the map, as
     * this method adds none.
     */
    fun getUserAddressList(
            context: Context,
            map: Map<String, String>
    ): Observable<UserAddressListBean> {
        return HttpUtils.getInstance(context).getRetofitClinet()
                .builder(NetApi::class.java)
                .getUserAddressList(map).compose(DefaultTransformer())
    }
}
