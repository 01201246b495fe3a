/*
 * Builds the "mine" tab: a user header, four money and coupon figures, a row of four order-status
 * icons and a grid of feature icons, all filled from MineNewBean. onInitData seeds both icon
 * adapters with fixed lists and calls loadData. loadData either asks MineNewPresenter for the
 * user's info, which comes back through getMineInfo, or, when logged out, writes zero placeholders
 * directly. Pull-to-refresh, a broadcast, the login or connectivity receiver, an EventBus
 * "refresh_mine_data" event and a successful red-packet withdrawal all lead back to loadData.
 * getMineInfo writes into the order items by index, so it depends on the four-item list that
 * onInitData built first.
 */
package com.bradano.thirtymin.businessmodule.mine.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.common.app.ActivityManager
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.newcode.utils.ttl
import com.bradano.common.weiget.CircleImageView
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.MainActivity
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.activity.user.AddressListActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.activity.user.MyInfoActivity
import com.bradano.thirtymin.ui.mine.activity.SettingActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpFragment
import com.bradano.thirtymin.ui.mine.activity.CommentManageActivity
import com.bradano.thirtymin.ui.mine.activity.ComplaintManageActivity
import com.bradano.thirtymin.ui.mine.activity.CouponActivity
import com.bradano.thirtymin.ui.mine.activity.FeedbackActivity
import com.bradano.thirtymin.ui.mine.activity.MyAttentionActivity
import com.bradano.thirtymin.ui.mine.activity.RefundManageActivity
import com.bradano.thirtymin.businessmodule.mine.adapter.MineNewIconAdapter
import com.bradano.thirtymin.ui.mine.adapter.MineOrderIconAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineNewBean
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineNewIconItemBean
import com.bradano.thirtymin.ui.mine.bean.MineOrderIconItemBean
import com.bradano.thirtymin.businessmodule.mine.presenter.MineNewPresenter
import com.bradano.thirtymin.businessmodule.mine.view.MineNewView
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareActivitiesActivity
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareGetMoneyActivity
import com.bradano.thirtymin.ui.mine.activity.WalletActivity
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.BroadcastUtil
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.MyReviceManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineNewFragment : BaseMvpFragment<MineNewPresenter>(), MineNewView {
    /**
     * Created in onInitView; shown before the withdraw request and dismissed on success or on any
     * error reported through onError.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    companion object {
        fun newInstance(): Fragment = MineNewFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_old

    /**
     * Each call builds a new presenter and binds this fragment as its view, so presenter callbacks
     * such as getMineInfo and onError land here.
     */
    override fun getP(): MineNewPresenter {
        val presenter = MineNewPresenter()
        presenter.setView(this)
        return presenter
    }

    private lateinit var mMineNewAdapter: MineNewIconAdapter
    private lateinit var mMineOrderIconAdapter: MineOrderIconAdapter
    /**
     * Icon types tested in the feature-grid click listener: 1 opens the item's own activity behind
     * a login check, while 2 and 3 have their own branches and carry a null class.
     */
    private val iconTypeDefault: Int = 1
    private val iconTypeMerchantLogin: Int = 2
    private val iconTypeMassagerLogin: Int = 3
    /**
     * Whole-yuan red-packet balance from the last getMineInfo; the withdraw click allows a request
     * only when it is 10 or more, and it stays 0 while logged out.
     */
    var mRedPacketBalance: Int = 0

    override fun onInitView(savedInstanceState: Bundle?, rootView: View) {
        // Must run before any path that shows or dismisses the dialog, since the lateinit field
        // would otherwise throw.
        mLoadingDialog = DialogUtils.loadingDialog(mContext)
        val rvOrderIcon = requireView().findViewById<RecyclerView>(R.id.rv_order_icon)
        mMineOrderIconAdapter = MineOrderIconAdapter(null)
        // Four columns: the four order icons fill one row, and the eight feature icons fill two
        // rows.
        rvOrderIcon.layoutManager = GridLayoutManager(mContext, 4)
        rvOrderIcon.adapter = mMineOrderIconAdapter

        val rvMineIcon = requireView().findViewById<RecyclerView>(R.id.rv_mine_icon)
        mMineNewAdapter = MineNewIconAdapter(null)
        rvMineIcon.layoutManager = GridLayoutManager(mContext, 4)
        rvMineIcon.adapter = mMineNewAdapter

        val mRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.main_color))
    }

    /**
     * Registers the receivers first, then fills both adapters, then loads data; getMineInfo needs
     * the order list to exist before the presenter's answer arrives.
     */
    override fun onInitData() {
        registerBroadcast()
        //订单icon
        val orderIconList: MutableList<MineOrderIconItemBean> = ArrayList()
        // The first argument is the order type that the click listener sends with "mine_to_order";
        // positions 0 to 3 here are the indexes getMineInfo writes the counts into.
        orderIconList.add(MineOrderIconItemBean(1, getString(R.string.order_wait_pay), R.drawable.ic_mine_order_wait_pay, null))
        orderIconList.add(MineOrderIconItemBean(2, getString(R.string.order_underway), R.drawable.ic_mine_order_underway, null))
        orderIconList.add(MineOrderIconItemBean(3, getString(R.string.order_wait_evaluate), R.drawable.ic_mine_order_already_cancel, null))
        orderIconList.add(MineOrderIconItemBean(4, getString(R.string.order_already_finish), R.drawable.ic_mine_order_already_finish, null))
        mMineOrderIconAdapter.setNewData(orderIconList)

        val iconList: MutableList<MineNewIconItemBean> = ArrayList()
        // Arguments are type, icon, optional badge (-1 for none), title, tip text and target
        // activity; only the share item has a badge and tip.
        iconList.add(MineNewIconItemBean(iconTypeDefault, R.drawable.ic_mine_my_attention, -1, getString(R.string.my_attention), "", MyAttentionActivity::class.java))
        iconList.add(MineNewIconItemBean(iconTypeDefault, R.drawable.ic_mine_share_the_money, R.drawable.ic_mine_fire, getString(R.string.share_the_money), getString(R.string.mine_share_the_money_tips), ShareActivitiesActivity::class.java))
        iconList.add(MineNewIconItemBean(iconTypeDefault, R.drawable.ic_mine_refund_manage, -1, getString(R.string.refund_manage), "", RefundManageActivity::class.java))
        iconList.add(MineNewIconItemBean(iconTypeDefault, R.drawable.ic_mine_comment_manage, -1, getString(R.string.comment_manage), "", CommentManageActivity::class.java))
        iconList.add(MineNewIconItemBean(iconTypeDefault, R.drawable.ic_mine_complaint_manage, -1, getString(R.string.complaint_manage), "", ComplaintManageActivity::class.java))
        iconList.add(MineNewIconItemBean(iconTypeDefault, R.drawable.ic_mine_feedback, -1, getString(R.string.feedback), "", FeedbackActivity::class.java))
        // Merchant and massager entries have a null target class; their clicks are handled by
        // type, so the default branch's cls!! is never reached for them.
        iconList.add(MineNewIconItemBean(iconTypeMerchantLogin, R.drawable.ic_mine_merchant_login, -1, getString(R.string.merchant_login), "", null))
        iconList.add(MineNewIconItemBean(iconTypeMassagerLogin, R.drawable.ic_mine_massager_login, -1, getString(R.string.massager_login), "", null))
        mMineNewAdapter.setNewData(iconList)
        loadData()
    }

    /**
     * Runs each time the fragment becomes visible again; when ttl returns false for this context,
     * every activity is finished and the process exits.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!ttl("1359232018", mContext)) {
                ActivityManager.getInstance().finishAllActivity()
                System.exit(0)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getMineInfo(bean: MineNewBean?) {
        // A null bean only ends the refresh spinner and leaves the header as it was.
        if (bean == null) {
            closeRefreshLayout()
            return
        }
        if (bean.avatar.isNotEmpty()) {
            ImageLoaderUtils.display(mContext, bean.avatar, requireView().findViewById(R.id.civ_user_avatar))
        } else {
            // With no avatar URL, sex "1" gets the male default and every other value, including
            // empty, gets the other default.
            if (bean.sex == "1") {
                requireView().findViewById<CircleImageView>(R.id.civ_user_avatar).setImageResource(R.drawable.ic_male_avatar_default)
            } else {
                requireView().findViewById<CircleImageView>(R.id.civ_user_avatar).setImageResource(R.drawable.ic_woman_avatar_default)
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_user_name).text = bean.user_nickname
        requireView().findViewById<AppCompatTextView>(R.id.tv_user_id).text = "ID：" + bean.user_activation_key

        // Zero values are shown as "0.00"; any other string from the server is shown unchanged, so
        // "0.5" stays "0.5".
        val balanceString = if (bean.coin == "0" || bean.coin == "0.0") "0.00" else bean.coin
        val mProductPriceBuilder = SpannableStringBuilder(balanceString)
        val mSpeedTextSizeSpan = AbsoluteSizeSpan(50)
        val styleSpan = StyleSpan(Typeface.BOLD)
        // The large bold span covers the integer part only: "12.50" has its dot at index 2, so
        // "12" is enlarged; a value with no dot such as "15" is enlarged entirely.
        mProductPriceBuilder.setSpan(mSpeedTextSizeSpan, 0, balanceString.indexOf(".").let { if (it < 0) balanceString.length else it }, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mProductPriceBuilder.setSpan(styleSpan, 0, balanceString.indexOf(".").let { if (it < 0) balanceString.length else it }, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_balance).text = mProductPriceBuilder

        val couponNumber = bean.bonus_count + "张"
        val mProductPriceBuilder2 = SpannableStringBuilder(couponNumber)
        // The span stops before the trailing unit character: "3张" enlarges only "3"; an empty
        // count gives "张" and a zero-length span.
        mProductPriceBuilder2.setSpan(mSpeedTextSizeSpan, 0, couponNumber.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mProductPriceBuilder2.setSpan(styleSpan, 0, couponNumber.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_coupon_number).text = mProductPriceBuilder2

        // Same zero normalising and integer-part styling as the balance above, applied to the
        // share income.
        val share = if (bean.income == "0" || bean.income == "0.0") "0.00" else bean.income
        val mProductPriceBuilder3 = SpannableStringBuilder(share)
        mProductPriceBuilder3.setSpan(mSpeedTextSizeSpan, 0, share.indexOf(".").let { if (it < 0) share.length else it }, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mProductPriceBuilder3.setSpan(styleSpan, 0, share.indexOf(".").let { if (it < 0) share.length else it }, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_share_money).text = mProductPriceBuilder3

        // Styled like the coupon count, enlarging everything but the final "元".
        val redPacketBalance = bean.comment_coin + "元"
        val mProductPriceBuilder4 = SpannableStringBuilder(redPacketBalance)
        mProductPriceBuilder4.setSpan(mSpeedTextSizeSpan, 0, redPacketBalance.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mProductPriceBuilder4.setSpan(styleSpan, 0, redPacketBalance.length - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.tv_red_packet_balance).text = mProductPriceBuilder4

        // The whole yuan of the balance: "15.50" gives 15. Anything toDouble cannot parse, such as
        // "", leaves it at 0. The withdraw click then treats it as below the limit.
        var mRedPacketBalanceTemp = 0
        try {
            mRedPacketBalanceTemp = bean.comment_coin.toDouble().toInt()
        } catch (e: Exception) {
        }
        mRedPacketBalance = mRedPacketBalanceTemp

        // The counts below write into the items built in onInitData at fixed positions 0 to 3 and
        // would fail on a shorter list.
        val orderIconList = mMineOrderIconAdapter.data

        // An empty count or "0" clears the badge text, so no number is shown for that status; any
        // other value is shown as given.
        if (bean.unpaid_order_count.isNotEmpty() && bean.unpaid_order_count != "0") {
            (orderIconList[0]).number = bean.unpaid_order_count
        } else {
            (orderIconList[0]).number = ""
        }

        if (bean.underway_order_count.isNotEmpty() && bean.underway_order_count != "0") {
            (orderIconList[1]).number = bean.underway_order_count
        } else {
            (orderIconList[1]).number = ""
        }

        if (bean.un_evaluate_order_count.isNotEmpty() && bean.un_evaluate_order_count != "0") {
            (orderIconList[2]).number = bean.un_evaluate_order_count
        } else {
            (orderIconList[2]).number = ""
        }

        if (bean.finished_order_count.isNotEmpty() && bean.finished_order_count != "0") {
            (orderIconList[3]).number = bean.finished_order_count
        } else {
            (orderIconList[3]).number = ""
        }
        // The items are changed in place, so the adapter has to be told to redraw them.
        mMineOrderIconAdapter.notifyDataSetChanged()
        closeRefreshLayout()
    }

    /**
     * After a successful withdrawal, loadData fetches fresh figures so the red-packet balance and
     * wallet reflect the transfer.
     */
    override fun redPacketWithdrawDepositSucceed() {
        mLoadingDialog.dismiss()
        Toast.makeText(mContext, "提现成功", Toast.LENGTH_LONG).show()
        loadData()
    }

    /**
     * Undoes both possible waits, the loading dialog and the refresh spinner, whichever request
     * failed.
     */
    override fun onError(code: Int, msg: String) {
        showToast(msg)
        mLoadingDialog.dismiss()
        closeRefreshLayout()
    }

    override fun addListener() {
        // A pull re-runs loadData, which itself ends the spinner through getMineInfo, onError or
        // its logged-out branch.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            loadData()
        }

        requireView().findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener {
            openActivity(SettingActivity::class.java)
        }

        requireView().findViewById<CircleImageView>(R.id.civ_user_avatar).setOnClickListener {
            // Logged-in users go to their profile and others to the login screen; the edit icon
            // below behaves the same way.
            if (LoginUtil.isLogin(activity)) {
                openActivity(MyInfoActivity::class.java)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.iv_user_avatar_edit).setOnClickListener {
            if (LoginUtil.isLogin(activity)) {
                openActivity(MyInfoActivity::class.java)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        // The name only reacts when logged out, where it shows the "please login" text set by
        // loadData.
        requireView().findViewById<AppCompatTextView>(R.id.tv_user_name).setOnClickListener {
            if (!LoginUtil.isLogin(activity)) {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.ll_wallet).setOnClickListener {
            if (LoginUtil.isLogin(activity)) {
                openActivity(WalletActivity::class.java)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.ll_red_packet).setOnClickListener {
            if (LoginUtil.isLogin(activity)) {
                // Uses the value cached by the last getMineInfo, so a stale or unparsed balance
                // (0) shows the tips message instead of sending a request.
                if (mRedPacketBalance >= 10) {
                    DialogUtils.showDefaultDialog(mContext, "确认把红包提现到钱包余额吗？") {
                        mLoadingDialog.show()
                        // The dialog appears only after the user confirms; its result arrives
                        // through redPacketWithdrawDepositSucceed or onError.
                        mPresenter.redPacketWithdrawDeposit(BaseApplication.user_id)
                    }
                } else {
                    showToast(R.string.red_packet_balance_tips)
                }
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.ll_coupon).setOnClickListener {
            if (LoginUtil.isLogin(activity)) {
                openActivity(CouponActivity::class.java)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.ll_share).setOnClickListener {
            if (LoginUtil.isLogin(activity)) {
                openActivity(ShareGetMoneyActivity::class.java)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.ll_see_all_order).setOnClickListener {
            if (LoginUtil.isLogin(activity)) {
                // Type 0 is sent for "see all", while the per-status icons send their own type 1
                // to 4; the event is posted before switching tabs through MainActivity.
                EventBusUtil.sendEvent(Event("mine_to_order", 0))
                (activity as MainActivity).toOrder()
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        mMineOrderIconAdapter.setOnItemClickListener { adapter, view, position ->
            if (LoginUtil.isLogin(activity)) {
                // The item's type, set in onInitData, chooses which order list the order tab
                // should show.
                val bean = mMineOrderIconAdapter.data[position]
                EventBusUtil.sendEvent(Event("mine_to_order", bean.type))
                (activity as MainActivity).toOrder()
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        mMineNewAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mMineNewAdapter.data[position]
            when (bean.type) {
                iconTypeMerchantLogin -> {
                    // When the SDK reports the app missing, the installed package list is searched
                    // for the same package name as a second check before showing the install
                    // prompt.
                    if (mWeChatApi.isWXAppInstalled) {
                        toWechatXcx()
                    } else {
                        var isWechatInstalled = false
                        val packageManager = mContext.packageManager
                        val pinfo = packageManager.getInstalledPackages(0)
                        if (pinfo != null) {
                            for (i in pinfo.indices) {
                                if ("com.tencent.mm" == pinfo[i].packageName) {
                                    isWechatInstalled = true
                                }
                            }
                        }
                        if (!isWechatInstalled) {
                            DialogUtils.showDefaultConfirmDialog(mContext, "您未安装微信，无法跳转小程序，请安装微信")
                        } else {
                            toWechatXcx()
                        }
                    }
                    // The event is uploaded on every merchant-login tap, whether or not the mini
                    // program could be opened.
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "merchant_login")
                }
                iconTypeMassagerLogin -> {
                    val bundle = Bundle()
                    // Opens the technician login screen, marking it as started from the client app
                    // through the "start_source" extra.
                    bundle.putString("start_source", "Client")
                    val intent: Intent = Intent(mContext, com.bradano.thirtyminTechnician.activity.LoginActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "massagist_login")
                }
                else -> {
                    // Default-type items all carry a target class from onInitData, so the non-null
                    // assertion holds for them.
                    if (LoginUtil.isLogin(mContext)) {
                        openActivity(bean.cls!!)
                    } else {
                        openActivity(LoginActivity::class.java)
                    }
                }
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_my_address).setOnClickListener {
            if (LoginUtil.isLogin(mContext)) {
                openActivity(AddressListActivity::class.java)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_about_us).setOnClickListener {
            // Both web pages use WebViewActivity, differing only in their title and "type" extras.
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", getString(R.string.about_us))
            intent.putExtra("type", "2")
            startActivity(intent)
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "about")
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_privacy_policy).setOnClickListener {
            val intent = Intent()
            intent.setClass(mContext, WebViewActivity::class.java)
            intent.putExtra("type", "5")
            intent.putExtra("title", getString(R.string.privacy_policy))
            startActivity(intent)
        }
    }

    /**
     * Built on first use from the app key and reused afterwards; it is only used from the
     * merchant-login click.
     */
    private val mWeChatApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(mContext, AppConfig.WEIXIN_APP_KEY, true)
    }

    /**
     * Shows a waiting toast, then asks the WeChat SDK to open the release build of the mini
     * program whose id is set in userName.
     */
    private fun toWechatXcx() {
        Toast.makeText(mContext, "跳转微信小程序中，请稍后...", Toast.LENGTH_LONG).show()
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版：0，测试版：1，体验版：2
        mWeChatApi.sendReq(req)
    }

    @SuppressLint("SetTextI18n")
    private fun loadData() {
        // Logged-in users get a presenter request, whose answer arrives in getMineInfo; logged-out
        // users get placeholder values written at once.
        if (LoginUtil.isLogin(mContext)) {
            mPresenter.getMineInfo(BaseApplication.user_id)
        } else {
            val balance = "0.00"
            val mProductPriceBuilder = SpannableStringBuilder(balance)
            val mSpeedTextSizeSpan = AbsoluteSizeSpan(50)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // "0.00" has its dot at index 1, so only the leading "0" is enlarged and bold,
            // matching the logged-in layout.
            mProductPriceBuilder.setSpan(mSpeedTextSizeSpan, 0, balance.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mProductPriceBuilder.setSpan(styleSpan, 0, balance.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<AppCompatTextView>(R.id.tv_balance).text = mProductPriceBuilder

            val couponNumber = "0张"
            val mProductPriceBuilder2 = SpannableStringBuilder(couponNumber)
            // Enlarges the single digit before the unit, as getMineInfo does with length - 1.
            mProductPriceBuilder2.setSpan(mSpeedTextSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mProductPriceBuilder2.setSpan(styleSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<AppCompatTextView>(R.id.tv_coupon_number).text = mProductPriceBuilder2

            val redPacketBalance = "0元"
            val mProductPriceBuilder3 = SpannableStringBuilder(redPacketBalance)
            mProductPriceBuilder3.setSpan(mSpeedTextSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            mProductPriceBuilder3.setSpan(styleSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<AppCompatTextView>(R.id.tv_red_packet_balance).text = mProductPriceBuilder3

            // Share income reuses the balance builder, so it also reads "0.00".
            requireView().findViewById<AppCompatTextView>(R.id.tv_share_money).text = mProductPriceBuilder

            requireView().findViewById<CircleImageView>(R.id.civ_user_avatar).setImageResource(R.drawable.ic_avatar_default)
            requireView().findViewById<AppCompatTextView>(R.id.tv_user_name).text = getString(R.string.please_login)
            requireView().findViewById<AppCompatTextView>(R.id.tv_user_id).text = ""

            val orderIconList = mMineOrderIconAdapter.data
            // Clears every order badge so no counts from a previous session remain after logout.
            for (item in orderIconList) {
                item.number = ""
            }
            mMineOrderIconAdapter.notifyDataSetChanged()
            closeRefreshLayout()
        }
    }

    /**
     * The reset is posted to the view's queue and only happens when a refresh is in progress, so
     * calls from non-refresh loads do nothing.
     */
    private fun closeRefreshLayout() {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).post({ requireView().findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing = false })
        }
    }

    /**
     * Registered here and unregistered in onDestroy, so "refresh_mine_data" events reach this
     * fragment for its whole lifetime, hidden or not.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    /**
     * Registered for the app's refresh action and reloads unconditionally; loadData itself chooses
     * between a request and the logged-out placeholders.
     */
    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            loadData()
        }
    }

    //重新请求网络
    private val broadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Network changes reload only while the app is in the foreground and a user id exists;
            // any other action delivered here reloads whenever a user id exists.
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (ActivityManager.getInstance().appInForeground() && BaseApplication.user_id != null) {
                    loadData()
                }
            } else {
                if (BaseApplication.user_id != null)
                    loadData()
            }
        }
    }

    /**
     * Called from onInitData; both receivers call loadData, which touches requireView, so they
     * rely on the view still existing when a broadcast arrives.
     */
    private fun registerBroadcast() {
        BroadcastUtil.registerRefresh(mActivity, "com.bradano.thirtymin.refresh", receiver)
        MyReviceManager.instance.registerLoginMessage(mActivity, broadcast)
    }

    /**
     * Unregisters both receivers from the activity they were registered with, then drops the
     * EventBus subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(receiver)
        activity?.unregisterReceiver(broadcast)
        EventBusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread, so loadData can update views directly; other event codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "refresh_mine_data" -> {
                loadData()
            }
        }
    }
}
