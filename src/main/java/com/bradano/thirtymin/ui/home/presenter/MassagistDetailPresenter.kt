/*
 * Loads a massagist's detail page through several encrypted requests and pushes each result into
 * the activity through its setter methods; it also handles sharing to WeChat, following, and
 * checkout. Control starts in getMassagistDetailData. A successful response goes to
 * composeMassagistDetailData, which fills the page and then starts the article, service,
 * recommendation and share-data requests. The fields merchantId, massagistStatus,
 * massagistStatusText and massagistShareBean are written by these responses and read by later
 * requests. The detail request must therefore finish before the follow-up requests can see real
 * values.
 */
package com.bradano.thirtymin.ui.home.presenter

import android.graphics.Bitmap
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.ImageLoaderUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.databinding.RecyclerViewMassagistDetailServiceEmptyViewBinding
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.home.bean.MassagistDetailBean
import com.bradano.thirtymin.ui.home.bean.MassagistDetailPhotoBean
import com.bradano.thirtymin.ui.home.bean.MassagistShareBean
import com.bradano.thirtymin.ui.home.fragment.MassagistDetailPhotoFragment
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 按摩师详情中介者
 */
class MassagistDetailPresenter : BasePresenter<MassagistDetailActivity>() {

    /**
     * 微信API
     */
    private val wechatApi: IWXAPI? by lazy {
        // Built on first access, so the WeChat API object is only created when sharing first
        // checks for the app or sends a request.
        WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID", true)
    }

    /**
     * 按摩师分享数据实体类
     */
    private var massagistShareBean: MassagistShareBean? = null

    /**
     * 按摩店ID
     */
    private var merchantId = ""

    /**
     * 按摩师状态
     */
    internal var massagistStatus = ""

    /**
     * 按摩师状态文本
     */
    internal var massagistStatusText = ""

    /**
     * 获取按摩师详情数据
     */
    fun getMassagistDetailData() {
        // Cached location may be null; formatNullString then turns the missing latitude and
        // longitude into the request's coordinate values.
        val arrays = KVCacheUtils.locationData
        val params = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "massage_id" to view.getMassagistId(),
            "lat" to arrays?.latitude.formatNullString(),
            "lng" to arrays?.longitude.formatNullString(),
            "v_code" to "v2"
        )
        // The multiple-status layout is passed in so this request drives the page's loading, error
        // and content states, not a dialog.
        model.getMassagistDetailData(params.encrypt(), view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getMultipleStatusLayout()
        , onSuccess = {
            if (it != null) {
                // A null body is ignored, so none of the follow-up requests start and the page
                // stays as the status layout leaves it.
                composeMassagistDetailData(it)
            }
        })
    }

    /**
     * 组装按摩师详情数据
     * @param bean MassagistDetailBean       按摩师详情实体类
     */
    private fun composeMassagistDetailData(bean: MassagistDetailBean) {
        // Everything in this block depends on massageInfo; if it is null, merchantId and the
        // status fields keep their old values, but the requests after the block still run.
        bean.massageInfo?.run {
            // 按摩师图片列表
            val photoUrlList = arrayListOf<String>()
            // Holds one pager fragment per slide, while photoUrlList holds only the large image
            // URLs; the video adds no URL entry.
            val photoList = arrayListOf<Fragment>()
            // 按摩师图片列表
            bean.imageLists?.forEachIndexed { index, imageSetBean ->
                photoUrlList.add(imageSetBean.file_url_big.formatNullString())
                // Each image keeps its original index, and its fragment uses the normal-size URL
                // rather than the big one stored above.
                photoList.add(
                    MassagistDetailPhotoFragment.newInstance(
                        arrayListOf(
                            MassagistDetailPhotoBean(index, "image", imageSetBean.file_url.formatNullString())
                        )
                    )
                )
            }
            // 视频
            if (!bean.videoInfo?.file_url.isNullOrBlank()) {
                // 如果其他图片不为空，则视频放在第2位；其他图片为空，则将视频放在第1位
                if (photoList.isNotEmpty()) {
                    // Inserting at index 1 puts the video second. For example, three images give
                    // the order image0, video, image1, image2.
                    photoList.add(
                        1, MassagistDetailPhotoFragment.newInstance(
                            arrayListOf(
                                MassagistDetailPhotoBean(
                                    0,
                                    "video",
                                    "",
                                    bean.videoInfo?.file_url.formatNullString(),
                                    bean.videoCoverInfo?.file_url.formatNullString()
                                )
                            )
                        )
                    )
                } else {
                    // With no images, the video becomes the only slide, so the avatar fallback
                    // below is skipped.
                    photoList.add(
                        MassagistDetailPhotoFragment.newInstance(
                            arrayListOf(
                                MassagistDetailPhotoBean(
                                    0,
                                    "video",
                                    "",
                                    bean.videoInfo?.file_url.formatNullString(),
                                    bean.videoCoverInfo?.file_url.formatNullString()
                                )
                            )
                        )
                    )
                }
            }
            // 如果图片列表为空，则用个人头像显示到图片（给个默认处理）
            if (photoList.isEmpty()) {
                // Reached only when there are neither images nor a video, so the pager is never
                // handed an empty list.
                photoUrlList.add(avatar_url_big.formatNullString())
                photoList.add(
                    MassagistDetailPhotoFragment.newInstance(
                        arrayListOf(
                            MassagistDetailPhotoBean(0, "avatar", avatar_url.formatNullString())
                        )
                    )
                )
            }
            // The activity receives both lists together; the fragments drive the pager and the
            // URLs come from the large image fields.
            view.setMassagistPhoto(avatar_url.formatNullString(), photoList, photoUrlList)
            // 按摩店ID
            merchantId = supplier_id.formatNullString()
            // 设置按摩师名字
            view.setMassagistName(name.formatNullString())
            // 按摩师性别
            view.setMassagistSex(sex.formatNullString())
            // 设置用户订单数
            view.setMassagistOrderNumber(R.string.immediate_service.resIdToString() + " " + order_count.formatNullString() + R.string.ci_text.resIdToString())
            // 设置按摩师从业经验
            view.setMassagistWorkExperience(experience + R.string.experience_text.resIdToString())
            // 按摩师状态
            view.setMassagistStatus(status.formatNullString(),status_name.formatNullString())
            // Stored because the service request reads these two fields to stamp every service
            // item, so this must run before getMassagistDetailsServiceData.
            massagistStatus = status.formatNullString()
            massagistStatusText = status_name.formatNullString()
            // 设置按摩店距离
            view.setMassagistDistance(latitude.formatNullString(), longitude.formatNullString(), distance.formatNullString())
            // 按摩师日间折费用
            view.setMassagistDaytimeFare(R.string.daytime.resIdToString() + traffic_type_txt.formatNullString())
            // 设置按摩店名称
            view.setMassagistMerchantName(supplier_id.formatNullString(), supplier_name.formatNullString())
            // 显示证书标签
            view.setMassagistCert(!bean.massageInfo?.show_cert_label.isNullOrBlank())
            // 显示实名认证标签
            view.setMassagistRealNameTag("1" == name_type.formatNullString())
            // 介绍
            view.setMassagistIntro(desc.formatNullString())
            // 按摩师星星评级(捕获转变失败异常)
            try {
                view.setMassagistUserCommentStar(
                    if (comment_score.isNullOrBlank()) {
                        "5.0"
                    } else {
                        // A value that cannot be parsed, such as "abc", throws
                        // NumberFormatException, which lands in the catch block below.
                        comment_score.formatNullString().toDouble().toString()
                    }
                )
            } catch (e: Exception) {
                LogUtils.d("星星数字装换异常 = $e")
                // The parse failure falls back to the same "5.0" as a blank score.
                view.setMassagistUserCommentStar("5.0")
            }
            // 用户评价
            view.setUserComment(R.string.user_comment.resIdToString() + "（" + bean.massageInfo?.comment_count + "）")
            // 设置关注状态
            view.setMassagistAttentionStatus("1" == is_collect.formatNullString())
        }

        // 预约须知
        getArticleData()
        // 获取按摩服务
        getMassagistDetailsServiceData()
        // 获取推荐按摩师
        if(!ChannelUtils.isHuaweiChannel()){
            // Recommendations are not requested on the Huawei channel. This request reads
            // merchantId, which was set above from supplier_id.
            getRecommendMassagistData()
        }
        // 获取分享内容数据
        getMassagistShareData()
        // Recorded once per successful detail load, after the follow-up requests have been started
        // but not finished.
        EventTrackingUtils.uploadEventTracking("EnterOrderDetail")
    }

    /**
     * 获取按摩服务
     */
    private fun getMassagistDetailsServiceData() {
        // The adapter is fetched before the request, so the callback fills the adapter instance
        // that existed when the call began.
        val massagistDetailServiceAdapter = view.getMassagistDetailServiceAdapter()
        val params = mutableMapOf("massage_id" to view.getMassagistId())
        // Uses the default subscriber, with no loading dialog, because the page's status layout
        // already covers the first load.
        model.getMassagistDetailsServiceData(params.encrypt(), view).subscribeDefault(
            activity
        , onSuccess = {
            it?.run {
                // A null or empty list both lead to the inflated "no service" view instead of
                // setList.
                if (lists != null && lists.isNotEmpty()) {
                    // Every item copies the massagist's status, so each row can render
                    // availability without its own lookup; the values are empty if the detail
                    // block did not run.
                    lists.forEach { itemBean ->
                        itemBean.massagistStatus = massagistStatus
                        itemBean.massagistStatusText = massagistStatusText
                    }
                    massagistDetailServiceAdapter.setList(lists)
                } else {
                    // 暂无服务项目
                    val root = RecyclerViewMassagistDetailServiceEmptyViewBinding.inflate(LayoutInflater.from(context)).root
                    // The empty view is inflated fresh on each call from the presenter's context.
                    RecyclerViewAdapterUtils.addImageEmptyView(context, massagistDetailServiceAdapter, root)
                }
            }
        })
    }

    /**
     * 获取预约须知
     * @param showLoadingView Boolean            true：显示加载弹框 | false：不显示加载弹框
     */
    fun getArticleData(showLoadingView: Boolean = false) {
        // The article id is fixed, so every detail page shows the same notice content.
        val params = mutableMapOf("article_id" to "6")
        // The detail flow calls this without a dialog; an external caller can pass true to show
        // the loading dialog during a manual reload.
        if (showLoadingView) {
            model.getArticleData(params.encrypt(), view).subscribeLoading(
                activity
            , onSuccess = {
                it?.run {
                    // A null response leaves the current notice unchanged.
                    view.setOrderNotice(post_content)
                }
            })
        } else {
            model.getArticleData(params.encrypt(), view).subscribeDefault(
                activity
            , onSuccess = {
                it?.run {
                    view.setOrderNotice(post_content)
                }
            })
        }
    }

    /**
     * 获取推荐按摩师数据
     */
    private fun getRecommendMassagistData() {
        // Same cached location as the detail request, plus cityId; missing values are sent through
        // formatNullString.
        val arrays = KVCacheUtils.locationData
        val params = mutableMapOf(
            "massage_id" to view.getMassagistId(),
            "supplier_id" to merchantId,
            "city_id" to arrays?.cityId.formatNullString(),
            "lat" to arrays?.latitude.formatNullString(),
            "lng" to arrays?.longitude.formatNullString()
        )
        // Uses the positional onSuccess plus an empty error lambda, so a failed recommendation
        // request changes nothing on screen.
        model.getRecommendMassagistData(params.encrypt(), view).subscribeDefault(
            activity,
            {
                it?.run {
                    // An empty or null list leaves the recommendation section as it was, with no
                    // empty view.
                    if (lists != null && lists.isNotEmpty()) {
                        view.setRecommendMassagistList(lists)
                    }
                }
            }
        ) { _, _ -> }
    }

    /**
     * 获取分享内容数据
     * @param isShowDialog Boolean   true：显示加载弹框 | false：不显示加载弹框
     */
    private fun getMassagistShareData(isShowDialog: Boolean = false) {
        // Called silently from the detail flow to cache share data, and with true from
        // shareToWeChat when the user shares before that cache is filled.
        val params = mutableMapOf("massage_id" to view.getMassagistId())
        if (isShowDialog) {
            // Under the loading dialog, a non-null result calls shareToWeChat again, which now
            // finds massagistShareBean set and goes on to share.
            model.getMassagistShareData(params.encrypt(), view).subscribeLoading(
                activity
            , onSuccess = {
                massagistShareBean = it
                if (isShowDialog) {
                    if (it != null) {
                        shareToWeChat()
                    } else {
                        // A null result leaves massagistShareBean null, so the share is not
                        // retried automatically; the user sees an error instead.
                        DialogUtils.showErrorDialog(activity, R.string.share_failure.resIdToString())
                    }
                }
            })
        } else {
            // Background prefetch: the result is only stored in massagistShareBean for a later
            // share tap.
            model.getMassagistShareData(params.encrypt(), view).subscribeDefault(
                activity
            , onSuccess = {
                massagistShareBean = it
                if (isShowDialog) {
                    if (it != null) {
                        shareToWeChat()
                    } else {
                        DialogUtils.showErrorDialog(activity, R.string.share_failure.resIdToString())
                    }
                }
            })
        }
    }

    /**
     * 分享微信
     */
    fun shareToWeChat() {
        // The share data is a precondition; without it, the data is fetched first and this method
        // runs again from that callback.
        if (massagistShareBean != null) {
            // The SDK's install check comes first. A package check on the WeChat package name is a
            // second route, and both routes lead to share.
            if (wechatApi?.isWXAppInstalled == true) {
                share()
            } else if (GlobalUtils.isInstalled("com.tencent.mm")) {
                share()
            } else {
                // 提示安装微信
                DialogUtils.showErrorDialog(activity, R.string.wechat_install_tips.resIdToString())
            }
        } else {
            // Starts the loading-dialog fetch described in getMassagistShareData.
            getMassagistShareData(true)
        }
    }

    /**
     * Loads the thumbnail off the main thread, then builds and sends a WeChat webpage message on
     * the main thread.
     */
    private fun share() {
        massagistShareBean?.run {
            val observableOn = Observable.create<Bitmap> {
                // Requests a 100x100 bitmap for the WeChat thumbnail. This is a blocking load,
                // which is why the observable subscribes on the IO scheduler.
                val bitmap = ImageLoaderUtils.getBitmap(context, image.formatNullString(), 100, 100)
                if (bitmap != null) {
                    // Copies the full bitmap area into a new Bitmap before emitting it.
                    val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
                    it.onNext(result)
                } else {
                    // Observable.create catches this throw and routes it to the error handler,
                    // which shows the share-failure dialog.
                    throw Throwable("获取Bitmap失败")
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
            // Tied to the view's ON_DESTROY event, so a slow image load cannot send a request
            // after the activity is gone.
            observableOn.bindUntilEvent(view, Lifecycle.Event.ON_DESTROY).subscribe({
                // 初始化WXWeb
                val wxWeb = WXWebpageObject()
                // The shared card links to the url from the share data; title and desc become the
                // card text.
                wxWeb.webpageUrl = this.url
                // 初始化WXMediaMessage
                val msg = WXMediaMessage()
                msg.title = this.title
                msg.description = this.desc
                msg.setThumbImage(it)
                msg.mediaObject = wxWeb
                // 初始化SendMessageToWX
                val req = SendMessageToWX.Req()
                // The timestamp makes each request's transaction string distinct between calls.
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = msg
                // WXSceneSession sends the card to a chat conversation.
                req.scene = SendMessageToWX.Req.WXSceneSession
                wechatApi?.sendReq(req)
            }, {
                // Shown for any failure in the chain, including a null bitmap.
                DialogUtils.showErrorDialog(activity, "分享失败")
            })
        }
    }

    /**
     * 关注或取消关注按摩师
     */
    fun attentionMassagist() {
        // The "type" value is fixed for this follow request; the same call is used both to follow
        // and to unfollow.
        val params = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "collect_id" to view.getMassagistId(),
            "type" to "2"
        )
        model.attention(params.encrypt(), view).subscribeDefault(
            activity
        , onSuccess = {
            it?.run {
                // The icon follows the server's returned is_collect rather than flipping locally,
                // so it matches the server state.
                view.setMassagistAttentionStatus("1" == is_collect.formatNullString())
            }
        })
    }

    /**
     * 去结算
     */
    fun toSettleAccounts() {
        // The lambda runs only after the login check passes.
        LoginUtils.loginCheckStatus(activity) {
            // At least one selected service is required before the address request is made.
            if (view.getSelectServiceProjectList().size > 0) {
                getUserAddressList()
            } else {
                R.string.please_select_service_project.showToast()
            }
        }
    }

    /**
     * 获取用户地址列表
     */
    private fun getUserAddressList() {
        val params = mutableMapOf("user_id" to AppApplication.getUserId())
        // Runs under a loading dialog. Whatever address data comes back, including null, is passed
        // straight to the activity to continue checkout.
        model.getUserAddressData(params.encrypt(), view).subscribeLoading(
            activity
        , onSuccess = {
            view.toSettleAccounts(it)
        })
    }

}
