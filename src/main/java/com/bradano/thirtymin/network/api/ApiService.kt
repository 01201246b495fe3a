/*
 * Declares the Retrofit contract for the app's backend, and Retrofit generates the implementation
 * at runtime from the annotations. Most methods POST a form-encoded body built from a string map
 * to a path relative to the Retrofit base URL. Each response is parsed into an HttpResponse
 * wrapping a bean, a list or Any, and returned as an RxJava 3 Observable. There are two exceptions
 * to the form pattern: updateUserInfo sends a caller-built RequestBody, and downloadAddHeaders
 * issues a GET to an absolute URL and returns the raw ResponseBody. No state is held here, so any
 * sequencing between calls, such as paying after settling an order, lies with the callers.
 */
package com.bradano.thirtymin.network.api

import com.bradano.common.bean.PrivacyNumberBean
import com.bradano.httpapi.response.HttpResponse
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.bean.BannerBean
import com.bradano.thirtymin.bean.ContactUsBean
import com.bradano.thirtymin.bean.FileUploadBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.bean.VersionsUpdateBean
import com.bradano.thirtymin.ui.dynamic.bean.DynamicStateBean
import com.bradano.thirtymin.ui.home.bean.AttentionBean
import com.bradano.thirtymin.ui.home.bean.BannerDetailBean
import com.bradano.thirtymin.ui.home.bean.DbzTipsBean
import com.bradano.thirtymin.ui.home.bean.EntryConsultationBean
import com.bradano.thirtymin.ui.home.bean.FAQDetailBean
import com.bradano.thirtymin.ui.home.bean.FAQHomeBean
import com.bradano.thirtymin.ui.home.bean.FAQListBean
import com.bradano.thirtymin.ui.home.bean.GoldMedalMassagistBean
import com.bradano.thirtymin.ui.home.bean.HomeMassagistBean
import com.bradano.thirtymin.ui.home.bean.HotMassagistBean
import com.bradano.thirtymin.ui.home.bean.MassagistCertBean
import com.bradano.thirtymin.ui.home.bean.MassagistDetailBean
import com.bradano.thirtymin.ui.home.bean.MassagistDetailRecommendMassagistBean
import com.bradano.thirtymin.ui.home.bean.MassagistDetailServiceBean
import com.bradano.thirtymin.ui.home.bean.MassagistShareBean
import com.bradano.thirtymin.ui.home.bean.MassagistSignInBean
import com.bradano.thirtymin.ui.home.bean.MassagistUserEvaluationCountBean
import com.bradano.thirtymin.ui.home.bean.MassagistUserEvaluationListBean
import com.bradano.thirtymin.ui.home.bean.MerchantDetailBean
import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationBean
import com.bradano.thirtymin.ui.home.bean.MerchantDetailEvaluationNumberBean
import com.bradano.thirtymin.ui.home.bean.MerchantDetailMassagistBean
import com.bradano.thirtymin.ui.home.bean.MerchantDetailServiceBean
import com.bradano.thirtymin.ui.home.bean.MerchantShopBean
import com.bradano.thirtymin.ui.home.bean.OpenCityIndexBean
import com.bradano.thirtymin.ui.home.bean.RecommendMassagistDetailBean
import com.bradano.thirtymin.ui.home.bean.SearchBean
import com.bradano.thirtymin.ui.home.bean.ServiceDetailMassagistBean
import com.bradano.thirtymin.ui.home.bean.ServiceDetailServiceTaboo
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean
import com.bradano.thirtymin.ui.home.bean.SpecialZoneBean
import com.bradano.thirtymin.ui.login.bean.LoginAuthTokenBean
import com.bradano.thirtymin.ui.login.bean.LoginDataBean
import com.bradano.thirtymin.ui.main.bean.FriendsAssistanceDialogBean
import com.bradano.thirtymin.ui.massagist.bean.MassagistBean
import com.bradano.thirtymin.ui.massagist.bean.MassagistPreferredMerchantBean
import com.bradano.thirtymin.ui.mine.bean.AttentionListBean
import com.bradano.thirtymin.ui.mine.bean.CommentDetailBean
import com.bradano.thirtymin.ui.mine.bean.CommentManageBean
import com.bradano.thirtymin.ui.mine.bean.ComplaintDetailsBean
import com.bradano.thirtymin.ui.mine.bean.ComplaintListBean
import com.bradano.thirtymin.ui.mine.bean.ContactCustomerServiceBean
import com.bradano.thirtymin.ui.mine.bean.CouponBean
import com.bradano.thirtymin.ui.mine.bean.FeedbackTypeBean
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceBean
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceIncomeDetailsBean
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceNumberDetailsBean
import com.bradano.thirtymin.ui.mine.bean.MineInfoBean
import com.bradano.thirtymin.ui.mine.bean.RefundManageBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityHomeBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeDetailInfoBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeDetailListBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityPosterBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivityPrimaryDistributionsUserBean
import com.bradano.thirtymin.ui.mine.bean.ShareActivitySecondaryDistributionsUserBean
import com.bradano.thirtymin.ui.mine.bean.TransactionRecordBean
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.ui.mine.bean.WalletBean
import com.bradano.thirtymin.ui.mine.bean.WechatOpenIdBean
import com.bradano.thirtymin.ui.mine.bean.WithdrawBean
import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean
import com.bradano.thirtymin.ui.order.bean.ComplaintOptionsBean
import com.bradano.thirtymin.ui.order.bean.CustomerServiceWxBean
import com.bradano.thirtymin.ui.order.bean.NegotiationHistoryBean
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean
import com.bradano.thirtymin.ui.order.bean.OrderBean
import com.bradano.thirtymin.ui.order.bean.OrderDetailBean
import com.bradano.thirtymin.ui.order.bean.OrderSettleDataBean
import com.bradano.thirtymin.ui.order.bean.PaymentPatternBean
import com.bradano.thirtymin.ui.order.bean.PaymentPatternInfoBean
import com.bradano.thirtymin.ui.order.bean.SubmitOrderBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiService {

    //访客上报
    @FormUrlEncoded
    @POST("api/index/visitor")
    fun visitor(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //验证码校验
    @FormUrlEncoded
    @POST("api/tx_captcha/check")
    fun loginVerification(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //通知服务器用户当前设备的oaid
    @FormUrlEncoded
    @POST("api/index/push_oaid")
    fun uploadOAIDFromHome(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>


    //首页-搜索框搜索
    @FormUrlEncoded
    @POST("api/index/get_index_search")
    fun search(@FieldMap map: Map<String, String>): Observable<HttpResponse<SearchBean>>


    //获取首页轮播数据
    @FormUrlEncoded
    @POST("api/slide_item/get_slide_list")
    fun getBannerData(@FieldMap map: Map<String, String>): Observable<HttpResponse<BannerBean>>

    //获取轮播详情
    @FormUrlEncoded
    @POST("api/slide_item/info")
    fun getBannerDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<BannerDetailBean>>

    //首页开通城市
    @FormUrlEncoded
    @POST("api/city/get_city_list")
    fun getOpenServiceCityData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OpenServiceCityBean>>

    //首页落地页
    @FormUrlEncoded
    @POST("api/city/get_city_index")
    fun getOpenCityIndexData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OpenCityIndexBean>>

    //用户登录
    @FormUrlEncoded
    @POST("api/user/do_login")
    fun login(@FieldMap map: Map<String, String>): Observable<HttpResponse<LoginDataBean>>

    //一键登录
    @FormUrlEncoded
    @POST("api/user/login_by_token")
    fun oneKeyLogin(@FieldMap map: Map<String, String>): Observable<HttpResponse<LoginDataBean>>


    //获取一键登录鉴权
    @FormUrlEncoded
    @POST("api/user/get_mobile_auth")
    fun getLoginAuthToken(@FieldMap map: Map<String, String>): Observable<HttpResponse<LoginAuthTokenBean>>

    //通知服务器用户当前设备的oaid
    @FormUrlEncoded
    @POST("api/user/bind_oaid")
    fun uploadOAIDFromLogin(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //首页按摩师列表
    @FormUrlEncoded
    @POST("api/index/get_massage_list_v5")
    fun getHomeMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<HomeMassagistBean>>

    //首页签到跑马灯
    @FormUrlEncoded
    @POST("api/index/get_index_sign")
    fun getHomeMassagistSignMarqueeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MutableList<String>>>

    //更新用户信息
    @POST("api/user/update_user_info")
    fun updateUserInfo(@Body requestBody: RequestBody): Observable<HttpResponse<Any>>

    //带Referer请求头下载文件
    @Streaming
    @GET
    @Headers("Referer:https://www.app-host.example/")
    fun downloadAddHeaders(@Url url: String): Observable<ResponseBody>

    //获取版本更新信息
    @FormUrlEncoded
    @POST("api/index/get_app_log")
    fun getVersionsUpdateData(@FieldMap map: Map<String, String>): Observable<HttpResponse<VersionsUpdateBean>>

    //金牌按摩师
    @FormUrlEncoded
    @POST("api/massage/get_gold_massage_lists")
    fun getGoldMedalMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<GoldMedalMassagistBean>>

    //真实优质按摩师
    @FormUrlEncoded
    @POST("api/massage/get_real_quality_massage_lists")
    fun getRealHighQualityMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistBean>>

    //真实优质按摩师小贴士
    @FormUrlEncoded
    @POST("api/massage/get_real_quality_tips")
    fun getRealHighQualityMassagistTipsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<DbzTipsBean>>

    //平台优选商家
    @FormUrlEncoded
    @POST("api/index/get_supplier_list")
    fun getPreferredMerchantData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MutableList<MassagistPreferredMerchantBean>>>

    //首页搜索热门按摩师
    @FormUrlEncoded
    @POST("api/index_search/massage_lists")
    fun getHotMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<HotMassagistBean>>

    //获取收藏列表
    @FormUrlEncoded
    @POST("api/collection/get_collection_list")
    fun getAttentionData(@FieldMap map: Map<String, String>): Observable<HttpResponse<AttentionListBean>>


    //获取服务类目页面按摩师数据
    @FormUrlEncoded
    @POST("api/massage/get_massage_list_v2")
    fun getMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistBean>>

    //获取商家数据
    @FormUrlEncoded
    @POST("api/index/get_supplier_rank")
    fun getMerchantShopData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantShopBean>>


    //收藏\取消收藏
    @FormUrlEncoded
    @POST("api/collection/do_collection")
    fun attention(@FieldMap map: Map<String, String>): Observable<HttpResponse<AttentionBean>>

    //按摩师签到数据
    @FormUrlEncoded
    @POST("api/index/get_sign_lists")
    fun getMassagistSignInData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistSignInBean>>

    //按摩师技能证书
    @FormUrlEncoded
    @POST("api/massage/get_massage_skill")
    fun getMassagistCertData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistCertBean>>

    //验证按摩师证书口令
    @FormUrlEncoded
    @POST("api/index_massage/verify_captcha")
    fun verifyCertCaptchaData(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //按摩师详情数据
    @FormUrlEncoded
    @POST("api/massage/get_massage_info_v2")
    fun getMassagistDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistDetailBean>>

    //按摩师详情-服务项目
    @FormUrlEncoded
    @POST("api/goods/get_massage_goods_v2")
    fun getMassagistDetailsServiceData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistDetailServiceBean>>

    //按摩师详情-分享
    @FormUrlEncoded
    @POST("api/massage/get_massage_share")
    fun getMassagistShareData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistShareBean>>

    //按摩师详情-用户评价数量
    @FormUrlEncoded
    @POST("api/massage/get_comment_count")
    fun getMassagistUserEvaluationCountData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistUserEvaluationCountBean>>

    //按摩师详情-用户评价列表
    @FormUrlEncoded
    @POST("api/massage/get_comment_list")
    fun getMassagistUserEvaluationData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistUserEvaluationListBean>>

    //按摩师详情-推荐按摩师
    @FormUrlEncoded
    @POST("api/index/get_recommend_massage_lists")
    fun getRecommendMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MassagistDetailRecommendMassagistBean>>

    //推荐按摩师数据详情
    @FormUrlEncoded
    @POST("api/index/get_recommend_massage_lists_detail")
    fun getRecommendMassagistDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<RecommendMassagistDetailBean>>

    //获取用户地址数据
    @FormUrlEncoded
    @POST("api/user/get_address_list")
    fun getUserAddressData(@FieldMap map: Map<String, String>): Observable<HttpResponse<UserAddressBean>>

    //添加&编辑用户地址
    @FormUrlEncoded
    @POST("api/user/update_address")
    fun addAndEditAddress(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //修改默认地址
    @FormUrlEncoded
    @POST("api/user/set_default_address")
    fun updateDefaultAddress(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //删除用户地址
    @FormUrlEncoded
    @POST("api/user/del_user_address")
    fun deleteAddress(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //微信授权成功获取OpenId
    @FormUrlEncoded
    @POST("api/user/bing_user_wx")
    fun addWechatAuth(@FieldMap map: Map<String, String>): Observable<HttpResponse<WechatOpenIdBean>>

    //获取服务项目详情
    @FormUrlEncoded
    @POST("api/goods/get_goods_info_v2")
    fun getServiceDetailsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceDetailsBean>>

    //商家详情
    @FormUrlEncoded
    @POST("api/supplier_index/get_supplier_info")
    fun getMerchantDetailsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantDetailBean>>

    //商家详情-商家服务
    @FormUrlEncoded
    @POST("api/goods/get_supplier_goods_v2")
    fun getMerchantDetailsServiceData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantDetailServiceBean>>

    //商家详情-评价列表
    @FormUrlEncoded
    @POST("api/supplier/get_comment_lists")
    fun getMerchantDetailEvaluationData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantDetailEvaluationBean>>

    //商家详情-评价数量
    @FormUrlEncoded
    @POST("api/supplier/get_comment_count")
    fun getMerchantDetailsEvaluationNumberData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantDetailEvaluationNumberBean>>

    //商家详情-优选按摩师
    @FormUrlEncoded
    @POST("api/supplier_index/get_massage_lists")
    fun getMerchantDetailsMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MerchantDetailMassagistBean>>

    //服务详情-按摩师列表
    @FormUrlEncoded
    @POST("api/goods/get_goods_massage_lists")
    fun getServiceDetailMassagistData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceDetailMassagistBean>>

    //获取服务禁忌
    @FormUrlEncoded
    @POST("api/goods/get_goods_taboo")
    fun getServiceDetailsTabooData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ServiceDetailServiceTaboo>>

    //获取钱包数据
    @FormUrlEncoded
    @POST("api/user/get_balance_info_new")
    fun getWalletData(@FieldMap map: Map<String, String>): Observable<HttpResponse<WalletBean>>

    //获取交易记录
    @FormUrlEncoded
    @POST("api/user/get_balance_lists")
    fun getTransactionRecordData(@FieldMap map: Map<String, String>): Observable<HttpResponse<TransactionRecordBean>>

    //获取提现页数据
    @FormUrlEncoded
    @POST("api/user/get_user_account")
    fun getWithdrawData(@FieldMap map: Map<String, String>): Observable<HttpResponse<WithdrawBean>>

    //提现申请
    @FormUrlEncoded
    @POST("api/user/deposit")
    fun withdrawApply(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //按摩预约
    @FormUrlEncoded
    @POST("api/user_order/add_order")
    fun submitOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<SubmitOrderBean>>


    //获取支付方式
    @FormUrlEncoded
    @POST("api/user_order/apply_pay")
    fun getPaymentPatternData(@FieldMap map: Map<String, String>): Observable<HttpResponse<PaymentPatternBean>>

    //获取订单确认数据
    @FormUrlEncoded
    @POST("api/user_order/do_checkout_v2")
    fun getOrderSettleData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderSettleDataBean>>


    //发起支付
    @FormUrlEncoded
    @POST("api/user_order/do_pay")
    fun getPaymentData(@FieldMap map: Map<String, String>): Observable<HttpResponse<PaymentPatternInfoBean>>

    //用户支付成功
    @FormUrlEncoded
    @POST("api/user_order/update_user_pay")
    fun sendOrderPaySucceed(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //获取客服微信
    @FormUrlEncoded
    @POST("api/user_order/pay_success_info")
    fun getCustomerServiceWxData(@FieldMap map: Map<String, String>): Observable<HttpResponse<CustomerServiceWxBean>>

    //手动点评
    @FormUrlEncoded
    @POST("api/order_info/do_comment")
    fun commitComment(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //获取订单数据
    @FormUrlEncoded
    @POST("api/user_order/lists")
    fun getOrderData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderBean>>

    //获取订单详情
    @FormUrlEncoded
    @POST("api/user_order/get_info")
    fun getOrderDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderDetailBean>>

    //删除订单
    @FormUrlEncoded
    @POST("api/user_order/do_del")
    fun deleteOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //取消订单
    @FormUrlEncoded
    @POST("api/user_order/do_cancel")
    fun cancelOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //延迟服务时间
    @FormUrlEncoded
    @POST("api/user_order/do_delayed_order")
    fun delayedOrderTime(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //开始服务
    @FormUrlEncoded
    @POST("api/user_order/do_start")
    fun startService(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //完成服务
    @FormUrlEncoded
    @POST("api/user_order/do_finish")
    fun finishService(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>



    //加钟数据
    @FormUrlEncoded
    @POST("api/user_order/apply_diff")
    fun getOrderAddClockData(@FieldMap map: Map<String, String>): Observable<HttpResponse<OrderAddClockBean>>

    //加钟支付
    @FormUrlEncoded
    @POST("api/user_order/do_diff_pay")
    fun getOrderAddClockPayData(@FieldMap map: Map<String, String>): Observable<HttpResponse<PaymentPatternInfoBean>>

    //加钟查询支付
    @FormUrlEncoded
    @POST("api/user_order/do_query_diff")
    fun queryOrderAddClockPayStatus(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //获取反馈类型
    @FormUrlEncoded
    @POST("api/user/get_feedback_type_lists")
    fun getFeedbackTypeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FeedbackTypeBean>>

    //提交反馈
    @FormUrlEncoded
    @POST("api/user/save_feedback")
    fun submitFeedback(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //申请发票
    @FormUrlEncoded
    @POST("api/user_order/do_invoice")
    fun commitApplyInvoice(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>


    //申请退款页
    @FormUrlEncoded
    @POST("api/user_refund/apply_refund")
    fun getApplyRefundData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ApplyRefundBean>>

    //申请退款
    @FormUrlEncoded
    @POST("api/user_refund/do_refund")
    fun commitApplyRefund(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //提醒接单
    @FormUrlEncoded
    @POST("api/user_order/do_order_remind")
    fun reminderOrder(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //查询支付
    @FormUrlEncoded
    @POST("api/user_order/do_query_pay")
    fun queryOrderPayStatus(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //获取微信客服数据
    @FormUrlEncoded
    @POST("api/user/wx_customer_service")
    fun getContactCustomerServiceData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ContactCustomerServiceBean>>

    //获取优惠券列表
    @FormUrlEncoded
    @POST("api/user_bonus/lists")
    fun getCouponData(@FieldMap map: Map<String, String>): Observable<HttpResponse<CouponBean>>

    //获取好友助力弹窗
    @FormUrlEncoded
    @POST("api/user/invite_assist_tips")
    fun getFriendsAssistanceDialogData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FriendsAssistanceDialogBean>>

    //获取助力好友页数据
    @FormUrlEncoded
    @POST("api/user/invite_assist_center")
    fun getFriendsAssistanceData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FriendsAssistanceBean>>

    //好友助力人数明细
    @FormUrlEncoded
    @POST("api/user/invite_assist_lists")
    fun getFriendsAssistanceNumberData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FriendsAssistanceNumberDetailsBean>>

    //好友助力收益明细
    @FormUrlEncoded
    @POST("api/user/order_bonus_lists")
    fun getFriendsAssistanceIncomeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FriendsAssistanceIncomeDetailsBean>>

    //助力金转余额
    @FormUrlEncoded
    @POST("api/user/do_order_bonus_to_coin")
    fun friendsAssistanceMoneyToWallet(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //个人中心数据
    @FormUrlEncoded
    @POST("api/user/center")
    fun getMineData(@FieldMap map: Map<String, String>): Observable<HttpResponse<MineInfoBean>>

    //获取专区数据
    @FormUrlEncoded
    @POST("api/goods/get_discount_lists")
    fun getSpecialZoneData(@FieldMap map: Map<String, String>): Observable<HttpResponse<SpecialZoneBean>>

    //获取动态数据
    @FormUrlEncoded
    @POST("api/index_massage/get_dynamic_lists")
    fun getDynamicStateData(@FieldMap map: Map<String, String>): Observable<HttpResponse<DynamicStateBean>>

    //加入我们-联系我们
    @FormUrlEncoded
    @POST("api/index/contact_us_v2")
    fun getContactUsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ContactUsBean>>

    //申请入驻-咨询
    @FormUrlEncoded
    @POST("api/index/get_join_message")
    fun getEntryConsultationData(@FieldMap map: Map<String, String>): Observable<HttpResponse<EntryConsultationBean>>

    //获取退款申请列表
    @FormUrlEncoded
    @POST("api/user_refund/lists")
    fun getRefundManageData(@FieldMap map: Map<String, String>): Observable<HttpResponse<RefundManageBean>>
    //撤销退款
    @FormUrlEncoded
    @POST("api/user_refund/do_revoke")
    fun cancelRefund(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //获取协商历史
    @FormUrlEncoded
    @POST("api/user_refund/refund_negotiation_record")
    fun getNegotiationHistoryData(@FieldMap map: Map<String, String>): Observable<HttpResponse<NegotiationHistoryBean>>

    //咨询商家
    @FormUrlEncoded
    @POST("api/index_supplier/massage_consult_supplier")
    fun consultMerchant(@FieldMap map: Map<String, String>): Observable<HttpResponse<PrivacyNumberBean>>

    //获取评价管理列表
    @FormUrlEncoded
    @POST("api/user/get_comment_list")
    fun getCommentManageData(@FieldMap map: Map<String, String>): Observable<HttpResponse<CommentManageBean>>

    //获取评价详情数据
    @FormUrlEncoded
    @POST("api/user/get_comment_info")
    fun getCommentDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<CommentDetailBean>>

    //删除评价
    @FormUrlEncoded
    @POST("api/user/delete_comment")
    fun deleteComment(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //注销账号
    @FormUrlEncoded
    @POST("api/user/delete")
    fun logoffAccount(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //提交申诉
    @FormUrlEncoded
    @POST("api/user_complaint/do_complaint")
    fun submitComplaint(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //申诉订单详情
    @FormUrlEncoded
    @POST("api/user_complaint/info")
    fun getComplaintDetailsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ComplaintDetailsBean>>

    //申诉订单
    @FormUrlEncoded
    @POST("api/user_complaint/lists")
    fun getComplaintData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ComplaintListBean>>

    //获取上传授权
    @FormUrlEncoded
    @POST("api/user/get_upload_auth")
    fun getUploadData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FileUploadBean>>

    //获取问答首页数据
    @FormUrlEncoded
    @POST("api/index/get_question_index")
    fun getFAQData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FAQHomeBean>>

    //获取问答列表页
    @FormUrlEncoded
    @POST("api/index/get_question_lists")
    fun getFAQListData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FAQListBean>>

    //获取问答详情页数据
    @FormUrlEncoded
    @POST("api/index/get_question_info")
    fun getFAQDetailData(@FieldMap map: Map<String, String>): Observable<HttpResponse<FAQDetailBean>>

    //获取协议等信息
    @FormUrlEncoded
    @POST("api/portal_post/get_article")
    fun getArticleData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ArticleBean>>

    //获取虚拟号
    @FormUrlEncoded
    @POST("api/order_info/bind_virtual_by_user")
    fun getVirtualPhone(@FieldMap map: Map<String, String>): Observable<HttpResponse<PrivacyNumberBean>>

    //获取申诉选项
    @FormUrlEncoded
    @POST("api/user_complaint/type_lists")
    fun getComplaintOptionsData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ComplaintOptionsBean>>

    //撤销申诉订单
    @FormUrlEncoded
    @POST("api/user_complaint/do_revoke")
    fun revocationComplaint(@FieldMap map: Map<String, String>): Observable<HttpResponse<Any>>

    //分享活动-首页
    @FormUrlEncoded
    @POST("api/user/get_commission_activity")
    fun getShareActivityHomeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivityHomeBean>>

    //分享活动-我的收益
    @FormUrlEncoded
    @POST("api/user_relation/get_relation_center")
    fun getShareActivityIncomeData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivityIncomeBean>>

    //分享活动-海报
    @FormUrlEncoded
    @POST("api/user_relation/get_poster_lists")
    fun getShareActivityPosterData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivityPosterBean>>

    //分享活动-一级分销用户
    @FormUrlEncoded
    @POST("api/user_relation/get_first_relation_lists")
    fun getShareActivityPrimaryDistributionsUserData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivityPrimaryDistributionsUserBean>>

    //分享活动-二级分销用户
    @FormUrlEncoded
    @POST("api/user_relation/get_second_relation_lists")
    fun getShareActivitySecondaryDistributionsUserData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivitySecondaryDistributionsUserBean>>

    //分享活动-收益明细
    @FormUrlEncoded
    @POST("api/user_relation/get_income_lists_v2")
    fun getShareActivityIncomeDetailListData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivityIncomeDetailListBean>>

    //分享活动-收益明细-详情
    @FormUrlEncoded
    @POST("api/user_relation/get_income_center")
    fun getShareActivityIncomeDetailInfoData(@FieldMap map: Map<String, String>): Observable<HttpResponse<ShareActivityIncomeDetailInfoBean>>

}
