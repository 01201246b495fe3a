/*
 * Wraps each backend endpoint the app uses as a method that returns an RxJava Observable tied to
 * an Android lifecycle owner. Each method gets the service from HttpManager, calls the matching
 * endpoint and, except for the raw download, composes DefaultTransformer onto it. The endpoint is
 * given one of three things: a caller-supplied String map, a RequestBody, or an empty map passed
 * through encrypt(). Every returned stream then goes through RxLifecycle's bindUntilEvent with the
 * shared ON_DESTROY event, so it ends when that owner is destroyed. The class keeps no per-request
 * state and never subscribes, so callers start, order and consume every request themselves.
 */
package com.bradano.thirtymin.network.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.bradano.common.bean.PrivacyNumberBean
import com.bradano.httpapi.transformer.DefaultTransformer
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.bean.BannerBean
import com.bradano.thirtymin.bean.ContactUsBean
import com.bradano.thirtymin.bean.FileUploadBean
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.bean.VersionsUpdateBean
import com.bradano.thirtymin.network.HttpManager
import com.bradano.thirtymin.network.request.encrypt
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
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Its only state is one immutable lifecycle event, so it has nothing mutable to share between
 * callers. Every method builds a fresh chain per call. The methods differ only in the endpoint,
 * the source of the parameters and the declared result type.
 */
class AppModel {

    /**
     * Shared teardown point for every method below: streams end at ON_DESTROY, not at ON_PAUSE or
     * ON_STOP. A response that arrives while the screen is stopped in the background is therefore
     * still delivered to the subscriber. Changing this value changes the teardown of all methods
     * at once.
     */
    private val defaultBindLifecycleEvent = Lifecycle.Event.ON_DESTROY

    /**
     * Fetches url as a raw ResponseBody. Unlike every other method it calls getService(false) and
     * skips DefaultTransformer, so the body reaches the caller unparsed. The caller must read and
     * close it.
     */
    fun downloadAddHeaders(url: String, owner: LifecycleOwner): Observable<ResponseBody> {
        // The request is subscribed on the io scheduler. Of the two observeOn calls, the later
        // mainThread one decides where the subscriber runs, so the ResponseBody is handed over on
        // the Android main thread.
        val observable = HttpManager.getService(false)
            .downloadAddHeaders(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        // Binding is the last operator, as in every method, so the returned Observable is already
        // lifecycle-bound and callers need no separate disposal at ON_DESTROY.
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取协议
    fun getArticleData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ArticleBean> {
        // The caller's map is forwarded as given. Unlike the parameterless methods further down,
        // this class applies no encrypt() step to it, so the map must already be in whatever form
        // the endpoint expects.
        val observable = HttpManager.getService()
            .getArticleData(map)
            .compose(DefaultTransformer())
        // Adding another bind with a later event cannot extend this stream's lifetime, because the
        // binding applied here still ends it at ON_DESTROY.
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取联系我们
    fun getContactUsData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ContactUsBean> {
        // Emits a ContactUsBean built from the caller's map. By contrast, getContactUsData's
        // neighbour getContactCustomerServiceData at the end of the class takes no map and builds
        // its own encrypted empty one.
        val observable = HttpManager.getService()
            .getContactUsData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取开通服务城市列表
    fun getOpenServiceCityData(owner: LifecycleOwner): Observable<OpenServiceCityBean> {
        // No caller parameters: an empty MutableMap is created and passed through the encrypt()
        // extension, so the request carries only what encrypt() puts in. Every method here that
        // takes just an owner follows this pattern.
        val observable = HttpManager.getService()
            .getOpenServiceCityData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取客服微信
    fun getCustomerServiceWxData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<CustomerServiceWxBean> {
        // One service call, then DefaultTransformer, then the lifecycle binding, the same three
        // steps as most methods in this class.
        val observable = HttpManager.getService()
            .getCustomerServiceWxData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //文件上传
    fun getUploadData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FileUploadBean> {
        // Parameters are a String-to-String map, not a multipart body. The only method that sends
        // a RequestBody is updateUserInfo, so anything sent here must be expressible as map
        // values.
        val observable = HttpManager.getService()
            .getUploadData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //登录验证码
    fun loginVerification(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Declared as Observable<Any>, so the payload is untyped. Callers can act only on whether
        // the call emits, completes or errors, not on named fields of a response.
        val observable = HttpManager.getService()
            .loginVerification(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //登录
    fun login(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<LoginDataBean> {
        // Emits a LoginDataBean. oneKeyLogin below yields the same type, so one result handler can
        // serve both login paths.
        val observable = HttpManager.getService()
            .login(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //登录上传OAID
    fun uploadOAIDFromLogin(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, as with loginVerification. Its twin uploadOAIDFromHome is a separate
        // service method with the same parameter shape, so the two go through distinct service
        // calls.
        val observable = HttpManager.getService()
            .uploadOAIDFromLogin(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取loginAuthToken
    fun getLoginAuthToken(owner: LifecycleOwner): Observable<LoginAuthTokenBean> {
        // Takes no caller parameters; the request map is an empty one passed through encrypt().
        // The LoginAuthTokenBean it emits is not fed into oneKeyLogin by this class.
        val observable = HttpManager.getService()
            .getLoginAuthToken(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //一键登录
    fun oneKeyLogin(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<LoginDataBean> {
        // This method adds nothing to map. Any value from an earlier getLoginAuthToken call
        // reaches the server only if the caller copies it in before calling.
        val observable = HttpManager.getService()
            .oneKeyLogin(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取首页推荐按摩师列表
    fun getHomeMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<HomeMassagistBean> {
        // Emits HomeMassagistBean. Any paging or filtering values come entirely from the caller's
        // map, since nothing is added here.
        val observable = HttpManager.getService()
            .getHomeMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取版本更新
    fun getVersionsUpdateData(owner: LifecycleOwner): Observable<VersionsUpdateBean> {
        // Parameterless: the empty map goes through encrypt(). Repeated calls send the same caller
        // input, namely none, and differ only in whatever encrypt() itself varies.
        val observable = HttpManager.getService()
            .getVersionsUpdateData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //首页获取轮播图
    fun getBannerData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<BannerBean> {
        // Emits BannerBean. The detail of a single banner is fetched by the separate
        // getBannerDetailData call with its own map.
        val observable = HttpManager.getService()
            .getBannerData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //首页获取好友助力对话框
    fun getFriendsAssistanceDialogData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FriendsAssistanceDialogBean> {
        // Emits FriendsAssistanceDialogBean, the only result type here taken from the ui.main bean
        // package.
        val observable = HttpManager.getService()
            .getFriendsAssistanceDialogData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //首页上传OAID
    fun uploadOAIDFromHome(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, like uploadOAIDFromLogin. If the owning screen is destroyed before the
        // reply arrives, the subscriber sees completion with no item.
        val observable = HttpManager.getService()
            .uploadOAIDFromHome(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //首页获取按摩师签到广播
    fun getHomeMassagistSignMarqueeData(owner: LifecycleOwner): Observable<MutableList<String>> {
        // Emits a MutableList<String> rather than a bean. The parameters are the encrypted empty
        // map, so the request carries no caller input.
        val observable = HttpManager.getService()
            .getHomeMassagistSignMarqueeData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //首页获取推荐专区列表
    fun getSpecialZoneData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<SpecialZoneBean> {
        // Emits SpecialZoneBean for the caller's map, with no scheduler set here; where the work
        // runs is left to the service and DefaultTransformer.
        val observable = HttpManager.getService()
            .getSpecialZoneData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师详情
    fun getMassagistDetailData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistDetailBean> {
        // First of several separate requests keyed by the caller's map for a massagist: detail,
        // services, recommendations, share, certificates, evaluation count and evaluation list.
        // This class neither combines nor orders them.
        val observable = HttpManager.getService()
            .getMassagistDetailData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师详情服务信息
    fun getMassagistDetailsServiceData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistDetailServiceBean> {
        // Independent of getMassagistDetailData. Both can be subscribed concurrently, and either
        // may finish first.
        val observable = HttpManager.getService()
            .getMassagistDetailsServiceData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师详情推荐列表
    fun getRecommendMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistDetailRecommendMassagistBean> {
        // Emits MassagistDetailRecommendMassagistBean. Its fuller counterpart,
        // getRecommendMassagistDetailData, is a different endpoint with a different type.
        val observable = HttpManager.getService()
            .getRecommendMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师分享信息
    fun getMassagistShareData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistShareBean> {
        // Emits MassagistShareBean. Sharing itself happens in the caller, since this method only
        // fetches the data.
        val observable = HttpManager.getService()
            .getMassagistShareData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //关注/取消关注
    fun attention(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<AttentionBean> {
        // Unlike most action-style calls here, which are declared Observable<Any>, this one emits
        // a typed AttentionBean whose fields the caller can read from the response.
        val observable = HttpManager.getService()
            .attention(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师相关证书
    fun getMassagistCertData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistCertBean> {
        // Emits MassagistCertBean built only from the caller's map.
        val observable = HttpManager.getService()
            .getMassagistCertData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师下用户评价总计
    fun getMassagistUserEvaluationCountData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistUserEvaluationCountBean> {
        // The count and the list below are separate requests. Nothing here keeps them consistent,
        // so if the data changes between calls the count can differ from the items listed.
        val observable = HttpManager.getService()
            .getMassagistUserEvaluationCountData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师下用户评价
    fun getMassagistUserEvaluationData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistUserEvaluationListBean> {
        // Emits one MassagistUserEvaluationListBean per request. Any paging state lives in the
        // caller's map and is not tracked by this class.
        val observable = HttpManager.getService()
            .getMassagistUserEvaluationData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取推荐按摩师详情
    fun getRecommendMassagistDetailData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<RecommendMassagistDetailBean> {
        // Emits RecommendMassagistDetailBean for the caller's map.
        val observable = HttpManager.getService()
            .getRecommendMassagistDetailData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩院详情
    fun getMerchantDetailsData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MerchantDetailBean> {
        // Opens a group of merchant requests: detail, massagists, services, evaluation count and
        // evaluation list. Each is its own stream, bound separately to the same owner.
        val observable = HttpManager.getService()
            .getMerchantDetailsData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //按摩院详情获取按摩师列表
    fun getMerchantDetailsMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MerchantDetailMassagistBean> {
        // Emits MerchantDetailMassagistBean. It does not depend on getMerchantDetailsData having
        // completed first.
        val observable = HttpManager.getService()
            .getMerchantDetailsMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //按摩院详情获取服务列表
    fun getMerchantDetailsServiceData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MerchantDetailServiceBean> {
        // Emits MerchantDetailServiceBean for the caller's map.
        val observable = HttpManager.getService()
            .getMerchantDetailsServiceData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //按摩院详情获取评价数量
    fun getMerchantDetailsEvaluationNumberData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MerchantDetailEvaluationNumberBean> {
        // Like the massagist evaluation pair, this count is fetched apart from the list in
        // getMerchantDetailEvaluationData, and the two may disagree.
        val observable = HttpManager.getService()
            .getMerchantDetailsEvaluationNumberData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //按摩院详情获取评价列表
    fun getMerchantDetailEvaluationData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MerchantDetailEvaluationBean> {
        // Emits MerchantDetailEvaluationBean; its method name uses Detail, where its neighbours
        // use Details.
        val observable = HttpManager.getService()
            .getMerchantDetailEvaluationData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //终端获取某个服务项详情
    fun getServiceDetailsData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ServiceDetailsBean> {
        // Emits ServiceDetailsBean. Its taboo data and massagist list come from two separate calls
        // below.
        val observable = HttpManager.getService()
            .getServiceDetailsData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //服务项详情服务禁忌
    fun getServiceDetailsTabooData(owner: LifecycleOwner): Observable<ServiceDetailServiceTaboo> {
        // Parameterless: the encrypted empty map means the taboo content does not vary with any
        // caller input.
        val observable = HttpManager.getService()
            .getServiceDetailsTabooData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //服务项详情获取按摩师列表
    fun getServiceDetailMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ServiceDetailMassagistBean> {
        // Emits ServiceDetailMassagistBean for the caller's map.
        val observable = HttpManager.getService()
            .getServiceDetailMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取进入预见列表
    fun getEntryConsultationData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<EntryConsultationBean> {
        // Emits EntryConsultationBean. The follow-up consultMerchant call gets no data from it
        // here, so the caller passes any needed key in its own map.
        val observable = HttpManager.getService()
            .getEntryConsultationData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //进入预见
    fun consultMerchant(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<PrivacyNumberBean> {
        // Emits PrivacyNumberBean from the common bean package, the same type getVirtualPhone
        // emits, so both can share one handler.
        val observable = HttpManager.getService()
            .consultMerchant(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取门店
    fun getMerchantShopData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MerchantShopBean> {
        // Emits MerchantShopBean for the caller's map.
        val observable = HttpManager.getService()
            .getMerchantShopData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //签到按摩师列表
    fun getMassagistSignInData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistSignInBean> {
        // Emits MassagistSignInBean. The marquee strings on the home page come from the separate
        // getHomeMassagistSignMarqueeData call.
        val observable = HttpManager.getService()
            .getMassagistSignInData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //热门按摩师列表
    fun getHotMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<HotMassagistBean> {
        // Emits HotMassagistBean for the caller's map.
        val observable = HttpManager.getService()
            .getHotMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //用户主条件搜索
    fun search(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<SearchBean> {
        // All search criteria travel in map. This method neither checks nor fills any of them, so
        // an empty map is sent as it is.
        val observable = HttpManager.getService()
            .search(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取常见问题父类列表
    fun getFAQData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FAQHomeBean> {
        // Emits FAQHomeBean, the top level of three FAQ calls.
        val observable = HttpManager.getService()
            .getFAQData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //根据父级获取常见问题子列表
    fun getFAQListData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FAQListBean> {
        // This class does not chain getFAQData, getFAQListData and getFAQDetailData. Any
        // identifier passed from one level to the next travels through the caller's maps.
        val observable = HttpManager.getService()
            .getFAQListData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //常见问题详情
    fun getFAQDetailData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FAQDetailBean> {
        // Emits FAQDetailBean, the third FAQ level.
        val observable = HttpManager.getService()
            .getFAQDetailData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取开通城市首页
    fun getOpenCityIndexData(owner: LifecycleOwner): Observable<OpenCityIndexBean> {
        // Parameterless, using the encrypted empty map. Emits OpenCityIndexBean, while
        // getOpenServiceCityData, also parameterless, emits OpenServiceCityBean.
        val observable = HttpManager.getService()
            .getOpenCityIndexData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取开通城市按摩师列表
    fun getGoldMedalMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<GoldMedalMassagistBean> {
        // Emits GoldMedalMassagistBean for the caller's map.
        val observable = HttpManager.getService()
            .getGoldMedalMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //真实优质按摩师列表
    fun getRealHighQualityMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistBean> {
        // Declared to emit MassagistBean, the same type as getMassagistData, so one adapter can
        // consume both.
        val observable = HttpManager.getService()
            .getRealHighQualityMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //真实优质按摩师小贴士
    fun getRealHighQualityMassagistTipsData(owner: LifecycleOwner): Observable<DbzTipsBean> {
        // Parameterless companion whose DbzTipsBean result comes from a different endpoint than
        // the list above.
        val observable = HttpManager.getService()
            .getRealHighQualityMassagistTipsData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //查询banner详情
    fun getBannerDetailData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<BannerDetailBean> {
        // Emits BannerDetailBean for the caller's map.
        val observable = HttpManager.getService()
            .getBannerDetailData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //接口请求记录
    fun visitor(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. Because it is bound to ON_DESTROY, a visitor record started just before
        // a screen closes may end client-side without any emission.
        val observable = HttpManager.getService()
            .visitor(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //首次认证验证码
    fun verifyCertCaptchaData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. The subscriber only learns whether the call succeeded.
        val observable = HttpManager.getService()
            .verifyCertCaptchaData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //查询按摩师
    fun getMassagistData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MassagistBean> {
        // Emits MassagistBean for the caller's map.
        val observable = HttpManager.getService()
            .getMassagistData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取按摩师偏好要求
    fun getPreferredMerchantData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MutableList<MassagistPreferredMerchantBean>> {
        // Emits a MutableList<MassagistPreferredMerchantBean> directly rather than a wrapper bean.
        // This method adds no empty or null handling of its own.
        val observable = HttpManager.getService()
            .getPreferredMerchantData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //按摩师动态
    fun getDynamicStateData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<DynamicStateBean> {
        // Emits DynamicStateBean for the caller's map.
        val observable = HttpManager.getService()
            .getDynamicStateData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //订单详情
    fun getOrderDetailData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<OrderDetailBean> {
        // The order actions below (cancel refund, virtual phone, cancel, reminder, start, finish,
        // delay, payment notice) each take their own map. None reads this detail result, so any
        // order key must be copied into each map by the caller.
        val observable = HttpManager.getService()
            .getOrderDetailData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //撤销申请退款
    fun cancelRefund(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. The caller typically re-fetches order detail to see the new state, since
        // nothing here refreshes it.
        val observable = HttpManager.getService()
            .cancelRefund(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取隐私电话
    fun getVirtualPhone(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<PrivacyNumberBean> {
        // Emits PrivacyNumberBean, shared with consultMerchant.
        val observable = HttpManager.getService()
            .getVirtualPhone(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //取消订单
    fun cancelOrder(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result; success is signalled only by an emission without error.
        val observable = HttpManager.getService()
            .cancelOrder(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //消息提醒
    fun reminderOrder(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .reminderOrder(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //确认服务
    fun startService(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .startService(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //完成服务
    fun finishService(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. Like startService, it leaves any local order-state update to the caller.
        val observable = HttpManager.getService()
            .finishService(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //延长订单时间
    fun delayedOrderTime(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .delayedOrderTime(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //发送支付成功
    fun sendOrderPaySucceed(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. Bound to ON_DESTROY, so a screen that finishes right after payment can
        // end this stream before it emits.
        val observable = HttpManager.getService()
            .sendOrderPaySucceed(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //订单列表
    fun getOrderData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<OrderBean> {
        // Emits OrderBean. Paging and status filters, if any, ride in the caller's map.
        val observable = HttpManager.getService()
            .getOrderData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //删除订单
    fun deleteOrder(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .deleteOrder(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //订单结算
    fun getOrderSettleData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<OrderSettleDataBean> {
        // Emits OrderSettleDataBean, which the caller uses when building the submitOrder map.
        val observable = HttpManager.getService()
            .getOrderSettleData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //提交订单
    fun submitOrder(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<SubmitOrderBean> {
        // The calls that follow (getPaymentPatternData, getPaymentData, queryOrderPayStatus) are
        // separate and unchained here. The caller carries values from each response into the next
        // request map.
        val observable = HttpManager.getService()
            .submitOrder(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取支付方式
    fun getPaymentPatternData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<PaymentPatternBean> {
        // Emits PaymentPatternBean for the caller's map.
        val observable = HttpManager.getService()
            .getPaymentPatternData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取支付信息
    fun getPaymentData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<PaymentPatternInfoBean> {
        // Emits PaymentPatternInfoBean, the same type as getOrderAddClockPayData.
        val observable = HttpManager.getService()
            .getPaymentData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //支付查询
    fun queryOrderPayStatus(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. There is no repeat or retry operator here, so a caller polling pay
        // status must call again itself.
        val observable = HttpManager.getService()
            .queryOrderPayStatus(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //评论
    fun commitComment(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .commitComment(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //申请发票
    fun commitApplyInvoice(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .commitApplyInvoice(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //订单申请退款数据
    fun getApplyRefundData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ApplyRefundBean> {
        // Emits ApplyRefundBean, which the caller reads before sending commitApplyRefund.
        val observable = HttpManager.getService()
            .getApplyRefundData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //发起申请退款
    fun commitApplyRefund(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. cancelRefund above is the separate call that withdraws it.
        val observable = HttpManager.getService()
            .commitApplyRefund(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取加钟信息
    fun getOrderAddClockData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<OrderAddClockBean> {
        // Emits OrderAddClockBean for the caller's map.
        val observable = HttpManager.getService()
            .getOrderAddClockData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //加钟支付
    fun getOrderAddClockPayData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<PaymentPatternInfoBean> {
        // Emits PaymentPatternInfoBean like getPaymentData, so add-on-time and main-order payment
        // can share one parsing path.
        val observable = HttpManager.getService()
            .getOrderAddClockPayData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //加钟支付查询
    fun queryOrderAddClockPayStatus(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, the add-on-time counterpart of queryOrderPayStatus. It is likewise not
        // retried here.
        val observable = HttpManager.getService()
            .queryOrderAddClockPayStatus(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //根据订单号获取投诉信息
    fun getComplaintOptionsData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ComplaintOptionsBean> {
        // Emits ComplaintOptionsBean. Its content feeds submitComplaint only through the caller's
        // map.
        val observable = HttpManager.getService()
            .getComplaintOptionsData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //提交投诉
    fun submitComplaint(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .submitComplaint(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //根据投诉id获取协商历史
    fun getNegotiationHistoryData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<NegotiationHistoryBean> {
        // Emits NegotiationHistoryBean for the caller's map.
        val observable = HttpManager.getService()
            .getNegotiationHistoryData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //个人中心
    fun getMineData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<MineInfoBean> {
        // Emits MineInfoBean for the caller's map.
        val observable = HttpManager.getService()
            .getMineData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //好友助力
    fun getFriendsAssistanceData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FriendsAssistanceBean> {
        // Emits FriendsAssistanceBean, distinct from the home dialog's
        // FriendsAssistanceDialogBean.
        val observable = HttpManager.getService()
            .getFriendsAssistanceData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //好友助力提现到钱包
    fun friendsAssistanceMoneyToWallet(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. The wallet balance is not refreshed by this class; getWalletData must be
        // called again.
        val observable = HttpManager.getService()
            .friendsAssistanceMoneyToWallet(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //助力数量详情
    fun getFriendsAssistanceNumberData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FriendsAssistanceNumberDetailsBean> {
        // Emits FriendsAssistanceNumberDetailsBean for the caller's map.
        val observable = HttpManager.getService()
            .getFriendsAssistanceNumberData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //助力收益详情
    fun getFriendsAssistanceIncomeData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<FriendsAssistanceIncomeDetailsBean> {
        // Emits FriendsAssistanceIncomeDetailsBean for the caller's map.
        val observable = HttpManager.getService()
            .getFriendsAssistanceIncomeData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //查询某个用户的地址列表
    fun getUserAddressData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<UserAddressBean> {
        // Emits UserAddressBean. The three address changes below do not update it, so callers
        // reload the list after each.
        val observable = HttpManager.getService()
            .getUserAddressData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //更新默认地址
    fun updateDefaultAddress(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .updateDefaultAddress(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //删除地址
    fun deleteAddress(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .deleteAddress(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //添加地址
    fun addAndEditAddress(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // The method has no branch, so any distinction between adding and editing an address is
        // carried entirely in map.
        val observable = HttpManager.getService()
            .addAndEditAddress(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //修改用户信息
    fun updateUserInfo(body: RequestBody, owner: LifecycleOwner): Observable<Any> {
        // The only method that takes a RequestBody. The caller builds the body, including its
        // media type, and it is passed to the service without changes here.
        val observable = HttpManager.getService()
            .updateUserInfo(body)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //账户注销
    fun logoffAccount(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result still bound to ON_DESTROY. If the screen is destroyed before the
        // response, the subscriber gets completion instead of the item, and any local sign-out
        // done in onNext will not run.
        val observable = HttpManager.getService()
            .logoffAccount(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //评论管理
    fun getCommentManageData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<CommentManageBean> {
        // Emits CommentManageBean for the caller's map.
        val observable = HttpManager.getService()
            .getCommentManageData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //删除评论
    fun deleteComment(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .deleteComment(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取评论详情
    fun getCommentDetailData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<CommentDetailBean> {
        // Emits CommentDetailBean for the caller's map.
        val observable = HttpManager.getService()
            .getCommentDetailData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取反馈类型
    fun getFeedbackTypeData(owner: LifecycleOwner): Observable<FeedbackTypeBean> {
        // Parameterless, using the encrypted empty map. The emitted FeedbackTypeBean supplies
        // choices that submitFeedback receives only via the caller's map.
        val observable = HttpManager.getService()
            .getFeedbackTypeData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //意见反馈
    fun submitFeedback(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .submitFeedback(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //优惠券
    fun getCouponData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<CouponBean> {
        // Emits CouponBean for the caller's map.
        val observable = HttpManager.getService()
            .getCouponData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //我的退款
    fun getRefundManageData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<RefundManageBean> {
        // Emits RefundManageBean for the caller's map.
        val observable = HttpManager.getService()
            .getRefundManageData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //关注列表
    fun getAttentionData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<AttentionListBean> {
        // Emits AttentionListBean. Changes made through attention() are seen here only on the next
        // call.
        val observable = HttpManager.getService()
            .getAttentionData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //投诉列表
    fun getComplaintData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ComplaintListBean> {
        // Emits ComplaintListBean for the caller's map.
        val observable = HttpManager.getService()
            .getComplaintData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //撤销投诉
    fun revocationComplaint(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result, built from the caller's map.
        val observable = HttpManager.getService()
            .revocationComplaint(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //投诉详情
    fun getComplaintDetailsData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ComplaintDetailsBean> {
        // Emits ComplaintDetailsBean for the caller's map.
        val observable = HttpManager.getService()
            .getComplaintDetailsData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //我要提现
    fun getWithdrawData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<WithdrawBean> {
        // Emits WithdrawBean for the caller's map.
        val observable = HttpManager.getService()
            .getWithdrawData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //添加绑定微信
    fun addWechatAuth(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<WechatOpenIdBean> {
        // Emits WechatOpenIdBean, one of the few typed results among the account-changing calls.
        val observable = HttpManager.getService()
            .addWechatAuth(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //提现
    fun withdrawApply(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<Any> {
        // Untyped result. The caller must refresh wallet data itself after it succeeds.
        val observable = HttpManager.getService()
            .withdrawApply(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //我的钱包
    fun getWalletData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<WalletBean> {
        // Emits WalletBean for the caller's map.
        val observable = HttpManager.getService()
            .getWalletData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //交易记录
    fun getTransactionRecordData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<TransactionRecordBean> {
        // Emits TransactionRecordBean for the caller's map.
        val observable = HttpManager.getService()
            .getTransactionRecordData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //分享赚钱活动首页
    fun getShareActivityHomeData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivityHomeBean> {
        // Opens the share activity group: home, poster, income, first- and second-level users, and
        // income detail info and list. Each is an independent request bound to the same owner.
        val observable = HttpManager.getService()
            .getShareActivityHomeData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取分享赚钱活动海报
    fun getShareActivityPosterData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivityPosterBean> {
        // Emits ShareActivityPosterBean for the caller's map.
        val observable = HttpManager.getService()
            .getShareActivityPosterData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //分享赚钱活动-我的收益
    fun getShareActivityIncomeData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivityIncomeBean> {
        // Emits ShareActivityIncomeBean for the caller's map.
        val observable = HttpManager.getService()
            .getShareActivityIncomeData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //分享赚钱活动-我的一级分销用户
    fun getShareActivityPrimaryDistributionsUserData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivityPrimaryDistributionsUserBean> {
        // Emits ShareActivityPrimaryDistributionsUserBean for the caller's map.
        val observable = HttpManager.getService()
            .getShareActivityPrimaryDistributionsUserData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //分享赚钱活动-我的二级分销用户
    fun getShareActivitySecondaryDistributionsUserData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivitySecondaryDistributionsUserBean> {
        // Emits ShareActivitySecondaryDistributionsUserBean for the caller's map.
        val observable = HttpManager.getService()
            .getShareActivitySecondaryDistributionsUserData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //分享赚钱活动-收益明细基本信息
    fun getShareActivityIncomeDetailInfoData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivityIncomeDetailInfoBean> {
        // Summary half of the income detail pair. It is fetched separately from the list below,
        // and the two are not kept in step here.
        val observable = HttpManager.getService()
            .getShareActivityIncomeDetailInfoData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //分享赚钱活动-收益明细列表
    fun getShareActivityIncomeDetailListData(map: MutableMap<String, String>, owner: LifecycleOwner): Observable<ShareActivityIncomeDetailListBean> {
        // Emits ShareActivityIncomeDetailListBean. Any paging lives in the caller's map.
        val observable = HttpManager.getService()
            .getShareActivityIncomeDetailListData(map)
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }

    //获取联系客服
    fun getContactCustomerServiceData(owner: LifecycleOwner): Observable<ContactCustomerServiceBean> {
        // Parameterless like the other owner-only methods: an empty map goes through encrypt()
        // before the request.
        val observable = HttpManager.getService()
            .getContactCustomerServiceData(mutableMapOf<String, String>().encrypt())
            .compose(DefaultTransformer())
        return observable
            .bindUntilEvent(owner, defaultBindLifecycleEvent)
    }
}
