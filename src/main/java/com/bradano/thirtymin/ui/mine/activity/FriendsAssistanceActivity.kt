/*
 * Shows the friend-assistance screen: amounts waiting and ready to withdraw, the helper count, a
 * rule list and a bottom sheet for sharing an invite page to WeChat. The presenter loads the data
 * and pushes it in through the setter methods. Those setters keep the share info and the helper
 * count in fields for later taps. Tapping the invite area opens the sheet, and picking chat or
 * moments checks the share info, then checks that WeChat is installed. It then loads a thumbnail
 * off the main thread and sends a web-page message through the WeChat Open SDK. Other taps open
 * detail screens or ask the presenter to move the money to the wallet.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.ImageLoaderUtils
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityFriendsAssistanceBinding
import com.bradano.thirtymin.databinding.DialogBottomFriendsAssistanceShareBinding
import com.bradano.thirtymin.ui.mine.adapter.FriendsAssistanceRuleAdapter
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceBean
import com.bradano.thirtymin.ui.mine.presenter.FriendsAssistancePresenter
import com.bradano.thirtymin.ui.mine.view.FriendsAssistanceView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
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
 *@describe 好友助力 界面
 */
class FriendsAssistanceActivity :
    BaseMvpActivity<FriendsAssistancePresenter, ActivityFriendsAssistanceBinding>(),
    FriendsAssistanceView, View.OnClickListener {

    /**
     * Lazy, so the RecyclerView and the presenter (through getRuleAdapter) share one adapter
     * instance.
     */
    private val friendsAssistanceRuleRecyclerViewAdapter: FriendsAssistanceRuleAdapter by lazy {
        FriendsAssistanceRuleAdapter()
    }

    /**
     * Built once in initShareDialog, and it stays null if no context was available then; the
     * callers use ?. so taps on a null sheet do nothing.
     */
    private var shareDialog: BottomSheetDialog? = null

    /**
     * Null until the presenter calls setShareInfo; both share options check it and show the
     * share-failure dialog when it is missing.
     */
    private var shareBean: FriendsAssistanceBean.ShareInfoBean? = null

    /**
     * Starts as "0" until setFriendsAssistanceNumber runs, and is sent to the detail screen under
     * the key "number".
     */
    private var friendsAssistanceNumber: String = "0"


    /**
     * Created lazily on the first share check; the nullable type makes every use go through ?.
     */
    private val wechatApi: IWXAPI? by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }

    override fun getViewBinding(): ActivityFriendsAssistanceBinding {
        return ActivityFriendsAssistanceBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): FriendsAssistancePresenter {
        return FriendsAssistancePresenter().apply {
            this.setView(this@FriendsAssistanceActivity)
        }
    }

    override fun setTitle(): Int {
        return R.string.empty_string
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvFriendsAssistanceRule.apply {
            layoutManager = LinearLayoutManager(this.context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_10, R.color.transparent, false))
            adapter = friendsAssistanceRuleRecyclerViewAdapter
            // Per the RecyclerView API, this suppresses layout and scroll calls on the rule list
            // until suppressLayout(false) is called.
            suppressLayout(true)
        }
        // The sheet is built here so its click listeners exist before the invite area can be
        // tapped.
        initShareDialog()
    }

    override fun initData() {
        activityPresenter.getFriendsAssistanceData()
        EventTrackingUtils.uploadEventTracking("EnterFriendsAssistance")
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            titleBar(binding.toolBar)
            statusBarDarkFont(false)
            init()
        }
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getFriendsAssistanceData()
        }
        // One listener serves all five views; onClick tells them apart by view id.
        arrayOf(
            binding.ivBack,
            binding.clInviteFriendsAssistanceView,
            binding.llInvitedPersonView,
            binding.tvWaitReceive,
            binding.tvGoWithdraw
        ).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> back()
            R.id.tv_go_withdraw -> activityPresenter.friendsAssistanceMoneyToWallet()
            R.id.tv_wait_receive -> startToActivity(FriendsAssistanceIncomeDetailActivity::class.java)
            R.id.cl_invite_friends_assistance_view -> shareDialog?.show()
            R.id.ll_invited_person_view -> startToActivity(
                FriendsAssistanceNumberDetailActivity::class.java,
                Bundle().apply {
                    this.putString("number", friendsAssistanceNumber)
                }
            )

            R.id.ll_wechat -> {
                //微信
                shareDialog?.dismiss()
                if (shareBean != null) {
                    shareToWeChat("WeChat")
                } else {
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.share_failure))
                }
            }

            R.id.ll_wechat_pyq -> {
                //朋友圈
                shareDialog?.dismiss()
                if (shareBean != null) {
                    // Any value other than "WeChat" makes share pick the moments (timeline) scene.
                    shareToWeChat("WeChatPyq")
                } else {
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.share_failure))
                }
            }

            else -> {}
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun setShareInfo(bean: FriendsAssistanceBean.ShareInfoBean?) {
        shareBean = bean
    }

    override fun setWaitReceiveMoney(money: String?) {
        binding.tvWaitReceiveMoney.text = money
        // Builds label + amount + unit, e.g. the label, then "12.5", then the unit text; a null
        // money is written as the text null by Kotlin string concatenation.
        binding.tvWaitReceiveMoney1.text =
            resIdToString(R.string.wait_receive) + money + resIdToString(R.string.yuan)
    }

    override fun setCanReceiveMoney(money: String?) {
        binding.tvCanReceiveMoney.text = money
    }

    override fun setFriendsAssistanceNumber(number: String?) {
        // orEmpty keeps the field non-null by storing "" for a null number, while the TextView
        // still gets the raw value.
        friendsAssistanceNumber = number.orEmpty()
        binding.tvFriendsAssistanceNumber.text = number
    }

    override fun getRuleAdapter(): FriendsAssistanceRuleAdapter {
        return friendsAssistanceRuleRecyclerViewAdapter
    }

    private fun initShareDialog() {
        // With no context nothing is built and shareDialog stays null.
        context?.let {
            val shareDialogContentView =
                DialogBottomFriendsAssistanceShareBinding.inflate(LayoutInflater.from(it))
            shareDialog =
                BottomSheetDialog(it, R.style.BottomSheetDialogNormalStyle).apply {
                    setContentView(shareDialogContentView.root)
                }
            shareDialogContentView.apply {
                // The sheet's two rows use the activity's onClick, so the ll_wechat and
                // ll_wechat_pyq branches handle them.
                arrayOf(
                    llWechat,
                    llWechatPyq
                ).setOnClickListener(this@FriendsAssistanceActivity)
            }
        }
    }


    /**
     * 分享到微信
     */
    private fun shareToWeChat(type: String) {
        // The SDK check comes first. If it says no, or the API is null, the package check on
        // "com.tencent.mm" is tried, so passing either check is enough to share.
        if (wechatApi?.isWXAppInstalled == true) {
            share(type)
        } else {
            if (GlobalUtils.isInstalled("com.tencent.mm")) {
                share(type)
            } else {
                DialogUtils.showErrorDialog(activity, resIdToString(R.string.wechat_install_tips))
            }
        }
    }

    private fun share(type: String) {
        // The thumbnail is loaded at 100 by 100 on an io thread. A Throwable thrown inside this
        // lambda goes to the error callback, which shows the share-failure dialog.
        Observable.create<Bitmap> { emitter ->
            val bitmap = ImageLoaderUtils.getBitmap(context, formatNullString(shareBean?.image), 100, 100)
            if (bitmap == null) {
                throw Throwable("获取Bitmap失败")
            } else {
                emitter.onNext(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ bitmap ->
                //创建一个WXWebPageObject对象，用于封装要分享的Url网页
                val wxWebPageObject = WXWebpageObject()
                wxWebPageObject.webpageUrl = shareBean?.url
                val wxMediaMessage = WXMediaMessage().apply {
                    this.title = shareBean?.title
                    this.description = shareBean?.desc
                    //setThumbImage设置图标，参数为Bitmap
                    this.setThumbImage(bitmap)
                    this.mediaObject = wxWebPageObject
                }

                val req = SendMessageToWX.Req()
                //transaction用于唯一标识一个请求
                req.transaction = "webpage" + System.currentTimeMillis()
                req.message = wxMediaMessage
                // "WeChat" sends to a chat session; any other type posts to moments.
                req.scene =
                    if ("WeChat" == type) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline

                // With a null API the request is not sent and no message is shown.
                wechatApi?.apply {
                    this.sendReq(req)
                }
            }, { e ->
                DialogUtils.showErrorDialog(activity, "分享失败")
            })
    }
}
