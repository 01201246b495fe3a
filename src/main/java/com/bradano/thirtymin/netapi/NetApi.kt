/*
 * Declares the HTTP endpoints as a Retrofit service interface: Retrofit supplies the
 * implementation, and each method pairs one RequestUrl path with one POST. The decoded reply fills
 * HttpResponse with the type argument named on that method. Every method except
 * uploadComplaintFiles sends a map of form fields, and that one sends a body its caller builds.
 * Each returns an RxJava 2 Observable, so no request is sent until something subscribes. The
 * methods share no state, and this interface sets no order among them.
 */
package com.bradano.thirtymin.netapi

import com.bradano.common.newcode.constant.NetConstant.RequestUrl
import com.bradano.httpapi.response.HttpResponse
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.bean.VersionsUpdateBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessMassagerBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationListBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessOrderEvaluationNumberBean
import com.bradano.thirtymin.businessmodule.business.model.bean.BusinessServiceProjectBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDetailsDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.BannerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.HomeMassagerBean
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
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerDetailsBean
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceDetailsMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceDetailsTabooBean
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceProjectBean
import com.bradano.thirtymin.businessmodule.home.model.bean.UserAddressListBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.MassagerListBean
import com.bradano.thirtymin.businessmodule.massager.model.bean.PreferredMerchantsListBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.AttentionListBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.CommentDetailsBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintDetailsBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintListBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineNewBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesBean
import com.bradano.thirtymin.businessmodule.order.model.bean.OrderListBean
import com.bradano.thirtymin.businessmodule.order.model.bean.WarmPromptBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoListBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PrimaryDistributionsListBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.SecondaryDistributionsListBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.ShareActivitiesBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.OpenIdBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpInfoBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.UserWithdrawDepositInfoBean
import com.bradano.thirtymin.pay.PaySdkInfoBean
import com.bradano.thirtymin.ui.home.bean.HomeMassagistBean
import com.bradano.thirtymin.ui.home.bean.SearchBean
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean
import com.bradano.thirtymin.ui.mine.bean.CommentManageBean
import com.bradano.thirtymin.ui.mine.bean.CouponBean
import com.bradano.thirtymin.ui.mine.bean.FeedbackTypeBean
import com.bradano.thirtymin.ui.mine.bean.TransactionRecordBean
import com.bradano.thirtymin.ui.mine.bean.WalletBean
import com.bradano.thirtymin.ui.order.bean.ComplaintOptionsBean
import com.bradano.thirtymin.ui.order.bean.SubmitOrderBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The older screens' API (businessmodule models and screens): each call POSTs the signed fields
 * (RequestMap.sign()), or for the complaint upload a multipart body, to a NetConstant path on
 * network/HttpManager.baseUrl and reads the program's envelope; HttpUtils builds it on RxJava 2.
 */
interface NetApi {
    @FormUrlEncoded
    @POST(RequestUrl.WXAUTH)
    fun addWXAuth(@FieldMap map: Map<String, String>): Observable<HttpResponse<OpenIdBean>>

    /**
     * The payload is typed Any, so no bean class is named for it; eight calls here are typed this
     * way, among them commitComplaint, deleteOrder and reminder.
     */
    @FormUrlEncoded
    @POST(RequestUrl.APPLICATION_WITHDRAWAL)
    fun applicationWithdrawal(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * RequestUrl entries must be compile-time constants, since Kotlin accepts only constants as
     * annotation arguments.
     */
    @FormUrlEncoded
    @POST(RequestUrl.ATTENTION_MASSAGIST)
    fun attentionMassagist(@FieldMap map: Map<String, String>): Observable<HttpResponse<AttentionMassagistBean>>

    /**
     * Each subscription to the returned Observable runs a fresh POST, so subscribing twice, or
     * retrying, sends the request again.
     */
    @FormUrlEncoded
    @POST(RequestUrl.COLLECTION)
    fun collection(@FieldMap map: Map<String, String>): Observable<HttpResponse<AttentionBean>>

    /**
     * A null key or value in map, which Java callers can pass despite the Kotlin types, makes
     * Retrofit throw IllegalArgumentException while building the request, and it reaches the
     * subscriber through onError.
     */
    @FormUrlEncoded
    @POST(RequestUrl.COMMIT_COMPLAINT)
    fun commitComplaint(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST(RequestUrl.COMMIT_FEEDBACK)
    fun commitFeedback(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * An HTTP status outside 200 to 299 reaches the subscriber as retrofit2's HttpException in
     * onError, since this Observable emits only decoded bodies.
     */
    @FormUrlEncoded
    @POST(RequestUrl.DELETE_COMMENT)
    fun deleteComment(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST(RequestUrl.DELETE_ORDER)
    fun deleteOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    /**
     * The RequestUrl constant alone picks the path and the method name plays no part, as here,
     * where getActivitiesDesc posts to SHARE_ACTIVITIES_DESC.
     */
    @FormUrlEncoded
    @POST(RequestUrl.SHARE_ACTIVITIES_DESC)
    fun getActivitiesDesc(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivitiesBean>>

    /**
     * A path without a leading slash resolves beneath the base URL's path; one starting with a
     * slash would resolve against the host root and drop that path.
     */
    @FormUrlEncoded
    @POST(RequestUrl.GET_ARTICLE)
    fun getArticle(@FieldMap map: Map<String, String>): Observable<HttpResponse<ArticleBean>>

    /**
     * Retrofit parses these annotations when a method is first called, unless it is built to
     * validate eagerly, and then caches the result, so a mistake in them shows up on first use.
     */
    @FormUrlEncoded
    @POST(RequestUrl.ATTENTION_LIST)
    fun getAttentionList(@FieldMap map: Map<String, String>): Observable<HttpResponse<AttentionListBean>>

    /**
     * The map is read when the request is built at subscription, not when this method is called,
     * so changes made to it in between are what get sent.
     */
    @FormUrlEncoded
    @POST(RequestUrl.BANNER)
    fun getBanner(@FieldMap map: Map<String, String>): Observable<HttpResponse<BannerBean>>

    /**
     * Fields are written in the map's iteration order, so a LinkedHashMap keeps the order in which
     * the caller inserted them.
     */
    @FormUrlEncoded
    @POST(RequestUrl.BUSINESS_MASSAGER_LIST)
    fun getBusinessMassagerList(@FieldMap map: Map<String, String>): Observable<HttpResponse<BusinessMassagerBean>>

    /**
     * Keys and values are URL-encoded by Retrofit because encoded is left false; a value that is
     * already percent-encoded is encoded again, so % becomes %25.
     */
    @FormUrlEncoded
    @POST(RequestUrl.BUSINESS_ORDER_EVALUATION_LIST)
    fun getBusinessOrderEvaluationList(@FieldMap map: Map<String, String>): Observable<HttpResponse<BusinessOrderEvaluationListBean>>

    /**
     * The Observable emits a single HttpResponse and then completes, or it emits a single error.
     */
    @FormUrlEncoded
    @POST(RequestUrl.BUSINESS_ORDER_EVALUATION_NUMBER)
    fun getBusinessOrderEvaluationNumber(@FieldMap map: Map<String, String>): Observable<HttpResponse<BusinessOrderEvaluationNumberBean>>

    @FormUrlEncoded
    @POST(RequestUrl.BUSINESS_SERVICE_PROJECT_LIST)
    fun getBusinessServiceProjectList(@FieldMap map: Map<String, String>): Observable<HttpResponse<BusinessServiceProjectBean>>

    /**
     * Disposing the subscription before the reply arrives cancels the underlying HTTP call.
     */
    @FormUrlEncoded
    @POST(RequestUrl.COMMENT_DETAILS)
    fun getCommentDetails(@FieldMap map: Map<String, String>): Observable<HttpResponse<CommentDetailsBean>>

    /**
     * Kotlin's read-only Map compiles to java.util.Map, so Java callers may pass any map, mutable
     * or not.
     */
    @FormUrlEncoded
    @POST(RequestUrl.COMMENT_LIST)
    fun getCommentList(@FieldMap map: Map<String, String>): Observable<HttpResponse<CommentManageBean>>

    @FormUrlEncoded
    @POST(RequestUrl.COMPLAINT_DETAILS)
    fun getComplaintDetails(@FieldMap map: Map<String, String>): Observable<HttpResponse<ComplaintDetailsBean>>

    @FormUrlEncoded
    @POST(RequestUrl.COMPLAINT_LIST)
    fun getComplaintList(@FieldMap map: Map<String, String>): Observable<HttpResponse<ComplaintListBean>>

    /**
     * The payload is typed as a list of ComplaintOptionsBean rather than a wrapper bean, so the
     * reply's data has to match a list.
     */
    @FormUrlEncoded
    @POST(RequestUrl.COMPLAINT_OPTIONS)
    fun getComplaintOptions(@FieldMap map: Map<String, String>): Observable<HttpResponse<List<ComplaintOptionsBean>>>

    @FormUrlEncoded
    @POST(RequestUrl.COUPON_LIST)
    fun getCouponList(@FieldMap map: Map<String, String>): Observable<HttpResponse<CouponBean>>

    /**
     * Retrofit keeps the full generic return type, so the converter targets HttpResponse
     * parameterised with this method's bean, not a raw HttpResponse.
     */
    @FormUrlEncoded
    @POST(RequestUrl.GET_FAQ_DATA)
    fun getFAQData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FAQDataBean>>

    @FormUrlEncoded
    @POST(RequestUrl.GET_FAQ_DETAILS_DATA)
    fun getFAQDetailsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FAQDetailsDataBean>>

    @FormUrlEncoded
    @POST(RequestUrl.FEEDBACK_TYPE)
    fun getFeedbackType(@FieldMap map: Map<String, String>): Observable<HttpResponse<FeedbackTypeBean>>

    /**
     * A reply the converter cannot map onto HomeMassagerBean surfaces as an error in onError, not
     * as an emitted value.
     */
    @FormUrlEncoded
    @POST(RequestUrl.HOME_MASSAGER)
    fun getHomeMassager(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeMassagerBean>>

    @FormUrlEncoded
    @POST(RequestUrl.HOME_MASSAGIST)
    fun getHomeMassagist(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeMassagistBean>>

    @FormUrlEncoded
    @POST(RequestUrl.HOME_MASSAGIST_SIGN)
    fun getHomeMassagistSign(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeMassagistSignBean>>

    /**
     * The payload is a bare list of strings with no bean around it.
     */
    @FormUrlEncoded
    @POST(RequestUrl.HOME_MASSAGIST_SIGN_MARQUEE)
    fun getHomeMassagistSignMarquee(@FieldMap map: Map<String, String>): Observable<HttpResponse<List<String>>>

    /**
     * Because the argument is a Map it holds one value per key, so a field name cannot be repeated
     * in the form.
     */
    @FormUrlEncoded
    @POST(RequestUrl.HOME_SERVICE)
    fun getHomeService(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeServiceBean>>

    /**
     * No method here declares headers; any header a request carries comes from the OkHttp client
     * or interceptors that Retrofit is built with.
     */
    @FormUrlEncoded
    @POST(RequestUrl.HOME_TAB)
    fun getHomeTab(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeTabBean>>

    @FormUrlEncoded
    @POST(RequestUrl.HOT_SEARCH)
    fun getHotSearchList(@FieldMap map: Map<String, String>): Observable<HttpResponse<HotSearchBean>>

    /**
     * An empty map is allowed and sends a form body with no fields.
     */
    @FormUrlEncoded
    @POST(RequestUrl.INCOME_DETAILS_INFO)
    fun getIncomeDetailsInfo(@FieldMap map: Map<String, String>): Observable<HttpResponse<IncomeDetailsInfoBean>>

    @FormUrlEncoded
    @POST(RequestUrl.INCOME_DETAILS_INFO_LIST)
    fun getIncomeDetailsInfoList(@FieldMap map: Map<String, String>): Observable<HttpResponse<IncomeDetailsInfoListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.INCOME_INFO)
    fun getIncomeInfo(@FieldMap map: Map<String, String>): Observable<HttpResponse<IncomeInfoBean>>

    @FormUrlEncoded
    @POST(RequestUrl.MASSAGER_LIST)
    fun getMassagerList(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagerListBean>>

    /**
     * The comment list and the comment count are two separate endpoints, each with its own map,
     * like the business order evaluations above.
     */
    @FormUrlEncoded
    @POST(RequestUrl.MASSAGER_USER_COMMENT_LIST)
    fun getMassagerUserCommentList(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagerUserCommentListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.MASSAGER_USER_COMMENT_NUMBER)
    fun getMassagerUserCommentNumber(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagerUserCommentNumberBean>>

    /**
     * Details, service list and share data for a massagist come from three separate POSTs here;
     * nothing in this interface combines them.
     */
    @FormUrlEncoded
    @POST(RequestUrl.MASSAGIST_DETAILS)
    fun getMassagistDetails(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistDetailsBean>>

    @FormUrlEncoded
    @POST(RequestUrl.MASSAGIST_DETAILS_SERVICE_LIST)
    fun getMassagistDetailsServiceList(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistDetailsServiceListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.MASSAGIST_DETAILS_SHARE)
    fun getMassagistDetailsShare(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistDetailsShareBean>>

    @FormUrlEncoded
    @POST(RequestUrl.MERCHANT_LIST)
    fun getMerchantList(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.MINE_INFO)
    fun getMineInfo(@FieldMap map: Map<String, String>): Observable<HttpResponse<MineNewBean>>

    @FormUrlEncoded
    @POST(RequestUrl.OPEN_CITY_INDEX)
    fun getOpenCityIndex(@FieldMap map: Map<String, String>): Observable<HttpResponse<OpenCityIndexBean>>

    @FormUrlEncoded
    @POST(RequestUrl.OPEN_SERVICE_CITY)
    fun getOpenServiceCity(@FieldMap map: Map<String, String>): Observable<HttpResponse<OpenServiceCityBean>>

    @FormUrlEncoded
    @POST(RequestUrl.ORDER_LIST)
    fun getOrderList(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderListBean>>

    /**
     * Typed as a list of PreferredMerchantsListBean; it is one of four list payloads here, with
     * getComplaintOptions, getHomeMassagistSignMarquee and getTopUpActivity.
     */
    @FormUrlEncoded
    @POST(RequestUrl.PREFERRED_MERCHANTS)
    fun getPreferredMerchantsList(@FieldMap map: Map<String, String>): Observable<HttpResponse<List<PreferredMerchantsListBean>>>

    @FormUrlEncoded
    @POST(RequestUrl.PRIMARY_DISTRIBUTIONS_LIST)
    fun getPrimaryDistributionsList(@FieldMap map: Map<String, String>): Observable<HttpResponse<PrimaryDistributionsListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.PROMOTION_POSTER)
    fun getPromotionPoster(@FieldMap map: Map<String, String>): Observable<HttpResponse<PromotionPosterBean>>

    @FormUrlEncoded
    @POST(RequestUrl.RECOMMEND_MASSAGER_DETAILS_LIST)
    fun getRecommendMassagerDetailsList(@FieldMap map: Map<String, String>): Observable<HttpResponse<RecommendMassagerDetailsBean>>

    @FormUrlEncoded
    @POST(RequestUrl.RECOMMEND_MASSAGER_LIST)
    fun getRecommendMassagerList(@FieldMap map: Map<String, String>): Observable<HttpResponse<RecommendMassagerBean>>

    /**
     * Nothing in this interface inspects the envelope, so a 2xx reply that reports an error still
     * arrives through onNext.
     */
    @FormUrlEncoded
    @POST(RequestUrl.REFUND_LIST)
    fun getRefundList(@FieldMap map: Map<String, String>): Observable<HttpResponse<RefundBean>>

    @FormUrlEncoded
    @POST(RequestUrl.SECONDARY_DISTRIBUTIONS_LIST)
    fun getSecondaryDistributionsList(@FieldMap map: Map<String, String>): Observable<HttpResponse<SecondaryDistributionsListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.SERVICE_DETAILS)
    fun getServiceDetails(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceDetailsBean>>

    @FormUrlEncoded
    @POST(RequestUrl.SERVICE_DETAILS_MASSAGER)
    fun getServiceDetailsMassager(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceDetailsMassagerBean>>

    @FormUrlEncoded
    @POST(RequestUrl.SERVICE_DETAILS_TABOO)
    fun getServiceDetailsTaboo(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceDetailsTabooBean>>

    /**
     * getServiceProjectList here and getBusinessServiceProjectList above post to different
     * RequestUrl constants and decode different beans.
     */
    @FormUrlEncoded
    @POST(RequestUrl.SERVICE_PROJECT)
    fun getServiceProjectList(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceProjectBean>>

    @FormUrlEncoded
    @POST(RequestUrl.TOP_UP_ACTIVITY)
    fun getTopUpActivity(@FieldMap map: Map<String, String>): Observable<HttpResponse<List<TopUpActivityBean>>>

    @FormUrlEncoded
    @POST(RequestUrl.TOP_UP_INFO)
    fun getTopUpInfo(@FieldMap map: Map<String, String>): Observable<HttpResponse<TopUpInfoBean>>

    @FormUrlEncoded
    @POST(RequestUrl.TRANSACTION_RECORD)
    fun getTransactionRecord(@FieldMap map: Map<String, String>): Observable<HttpResponse<TransactionRecordBean>>

    @FormUrlEncoded
    @POST(RequestUrl.USER_ADDRESS_LIST)
    fun getUserAddressList(@FieldMap map: Map<String, String>): Observable<HttpResponse<UserAddressListBean>>

    @FormUrlEncoded
    @POST(RequestUrl.USER_WITHDRAW_DEPOSIT_INFO)
    fun getUserWithdrawDepositInfo(@FieldMap map: Map<String, String>): Observable<HttpResponse<UserWithdrawDepositInfoBean>>

    /**
     * Both keys and values must be Strings, so numbers and flags have to be turned into text
     * before the call.
     */
    @FormUrlEncoded
    @POST(RequestUrl.WALLET_INFO)
    fun getWalletInfo(@FieldMap map: Map<String, String>): Observable<HttpResponse<WalletBean>>

    @FormUrlEncoded
    @POST(RequestUrl.GET_WARM_PROMPT_DATA)
    fun getWarmPromptData(@FieldMap map: Map<String, String>): Observable<HttpResponse<WarmPromptBean>>

    @FormUrlEncoded
    @POST(RequestUrl.RED_PACKET_WITHDRAW_DEPOSIT)
    fun redPacketWithdrawDeposit(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST(RequestUrl.REMINDER)
    fun reminder(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST(RequestUrl.REVOCATION_COMPLAINT)
    fun revocationComplaint(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST(RequestUrl.SEARCH)
    fun search(@FieldMap map: Map<String, String>): Observable<HttpResponse<SearchBean>>

    @FormUrlEncoded
    @POST(RequestUrl.SEARCH_AND_ALL_FAQ_DATA)
    fun searchAndAllFAQData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FAQSearchAndAllDataBean>>

    @FormUrlEncoded
    @POST(RequestUrl.SUBMIT_ORDER)
    fun submitOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<SubmitOrderBean>>

    @FormUrlEncoded
    @POST(RequestUrl.TOP_UP)
    fun topUp(@FieldMap map: Map<String, String>): Observable<HttpResponse<PaySdkInfoBean>>

    @POST(RequestUrl.UPLOAD_COMMENT_IMGORVIDEO)
    fun uploadComplaintFiles(@Body body: MultipartBody): Observable<HttpResponse<ComplaintFilesBean>>

    @FormUrlEncoded
    @POST(RequestUrl.VERSIONS_UPDATE)
    fun versionsUpdate(@FieldMap map: Map<String, String>): Observable<HttpResponse<VersionsUpdateBean>>
}
