/*
 * Shows the signed-in user's avatar, nickname and ID on a profile screen, and routes taps on its
 * rows to other screens, most of them behind a login check. init wires the click listeners and
 * pull-to-refresh, and registers two broadcast receivers that both call loadData. loadData either
 * resets the header to logged-out placeholders or requests the user info; on success it stores the
 * phone number in BaseApplication and fills the header through initViewData. Every outcome of a
 * load, and onDialogEnd, stops the refresh spinner. The receivers registered in init stay active
 * until onDestroy.
 */
package com.bradano.thirtymin.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.UserInfoBean
import com.bradano.common.base.ActivityManager
import com.bradano.common.base.BaseFragment
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.utils.ImageUtil
import com.bradano.common.utils.MyUtil
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.activity.user.LoginActivity
import com.bradano.thirtymin.activity.user.MyInfoActivity
import com.bradano.thirtymin.activity.user.MyMessageAct
import com.bradano.thirtymin.activity.user.SettingActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.mine.activity.CommentManageActivity
import com.bradano.thirtymin.businessmodule.mine.activity.ComplaintManageActivity
import com.bradano.thirtymin.businessmodule.mine.activity.CouponActivity
import com.bradano.thirtymin.businessmodule.mine.activity.FeedbackActivity
import com.bradano.thirtymin.businessmodule.mine.activity.MyAttentionActivity
import com.bradano.thirtymin.businessmodule.mine.activity.RefundManageActivity
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareGetMoneyActivity
import com.bradano.thirtymin.businessmodule.wallet.activity.WalletActivity
import com.bradano.thirtymin.utils.BroadcastUtil
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.MyReviceManager

import kotlinx.android.synthetic.main.fm_me.*

/**
 * 描述：我的
 */
class MineFragment : BaseFragment(), View.OnClickListener {
    /**
     * 网络监听
     */
    private val broadcast = object : BroadcastReceiver() {
        // For the connectivity-change action this reloads only while the app is in the foreground;
        // any other action reloads regardless. Both branches check user_id only for null, so an
        // empty id still reaches loadData, where LoginUtil decides what to show.
        override fun onReceive(context: Context?, intent: Intent?) {

            if (intent?.action == "android.net.conn.CONNECTIVITY_CHANGE") {
                if (ActivityManager.getInstance().appInForeground()) {
                    if (BaseApplication.user_id == null) {
                        return
                    }
                    loadData()
                }
            } else {
                if (BaseApplication.user_id == null) {
                    return
                }
                loadData()
            }
        }
    }

    // Inflates fm_me, whose view ids the synthetic properties used below resolve against.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fm_me, container, false)

    }

    // Runs after onCreateView, so the synthetic views exist. init must run before the first load
    // so that the refresh layout is configured. Here the first load needs a non-empty user_id,
    // which is a stricter test than the receivers' null check.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        if (!TextUtils.isEmpty(BaseApplication.user_id)) {
            loadData()
        }
    }

    // activity!! throws if the fragment is not attached. The refresh receiver listens for
    // "com.bradano.thirtymin.refresh", and the other receiver is registered through
    // MyReviceManager; onDestroy unregisters both.
    override fun init() {
        BroadcastUtil.registerRefresh(
                activity, "com.bradano.thirtymin.refresh", receiver)
        MyReviceManager.getInstance().registerLoginMessage(activity!!,
                broadcast)
        initView()
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity!!, R.color.main_color))
        // The spinner started by a pull is cleared in every branch of loadData: the logged-out
        // reset, success, failure and error.
        swipeRefreshLayout.setOnRefreshListener { loadData() }
    }

    // Only the views registered here reach onClick; a row that is missing from this list stays
    // inert.
    private fun initView() {
        rl_person.setOnClickListener(this)
        iv_message.setOnClickListener(this)
        rl_service.setOnClickListener(this)
        ll_save.setOnClickListener(this)
        ll_voucher.setOnClickListener(this)
        ll_money.setOnClickListener(this)
        rl_setting.setOnClickListener(this)
        rl_us.setOnClickListener(this)
        rl_message.setOnClickListener(this)
        rl_problem.setOnClickListener(this)
        rl_complaints.setOnClickListener(this)
        rl_technician_login.setOnClickListener(this)
        rl_merchant.setOnClickListener(this)
        ll_shareGetMoney.setOnClickListener(this)
        rl_my_comment.setOnClickListener(this)
        rl_feedback.setOnClickListener(this)
    }


    // The receivers outlive the view because onDestroyView comes before onDestroy, so this can run
    // with no view. The logged-out branch returns early in that case, before it touches any
    // synthetic view.
    override fun loadData() {
        if (!LoginUtil.isLogin(context)) {
            if (view == null) return
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
            image.setImageResource(R.drawable.goods_icon_default)
            name.text = getString(R.string.please_login)
            tv_id.text = ""
            return
        }
        // Requests the profile for BaseApplication.user_id; the result comes back asynchronously
        // through the listener below.
        ApiImpl(activity!!).myUserInfo(BaseApplication.user_id)
                .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                    override fun onSuccess(s: String?, data: Any?) {
                        // The synthetic lookup goes through the fragment's view, so it can be null
                        // once the view is destroyed, hence the null check.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing)
                            swipeRefreshLayout.isRefreshing = false
                        // The success payload must be a UserInfoBean; the unchecked cast throws
                        // for any other value, including null.
                        val userinfo = data as UserInfoBean
                        // The phone number is stored globally even when the view is gone, because
                        // the view check only guards the UI update.
                        BaseApplication.user_phone = userinfo.mobile
                        // 加载布局
                        if (view != null) initViewData(userinfo)
                    }

                    // A failure only stops the spinner, leaving whatever profile was shown before;
                    // onError below behaves the same.
                    override fun onFailure(code: Int, message: String?) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing)
                            swipeRefreshLayout.isRefreshing = false
                    }

                    override fun onError(message: String?) {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing)
                            swipeRefreshLayout.isRefreshing = false
                    }

                }
                )

    }


    // The ID line is the prefix "ID：" followed by user_activation_key; a key of "1024" displays as
    // "ID：1024".
    private fun initViewData(userinfo: UserInfoBean) {
        ImageUtil.getInstance().loadImage(userinfo.avatar, image)
        name.text = userinfo.user_nickname
        tv_id.text = "ID：" + userinfo.user_activation_key
    }

    // Ten rows (rl_person, ll_money, ll_save, ll_voucher, ll_shareGetMoney, rl_message,
    // rl_service, rl_complaints, rl_my_comment, rl_feedback) send a logged-out user to
    // LoginActivity instead. iv_message, rl_setting, rl_us, rl_problem, rl_merchant and
    // rl_technician_login open without a check.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_person -> { //个人信息
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(MyInfoActivity::class.java)
            }
            R.id.iv_message -> {
                // The phone call is placed only from the dialog's confirm callback, not on the tap
                // itself.
                DialogUtils.showContentLeftDialog(activity!!, getString(R.string.customer_service_phone_tips)) {
                    MyUtil.callphone(activity, getString(R.string.customer_service_phone))
                }
            }
            R.id.ll_money -> { //钱包
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(WalletActivity::class.java)
            }
            R.id.ll_save -> {
                //关注
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(MyAttentionActivity::class.java)
            }
            R.id.ll_voucher -> {
                //优惠券
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(CouponActivity::class.java)
            }
            R.id.ll_shareGetMoney -> {
                //分享赚钱
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(ShareGetMoneyActivity::class.java)
            }
            R.id.rl_setting ->
                //设置
                openActivity(SettingActivity::class.java)
            R.id.rl_us -> {
                // WebViewActivity is chosen by its "type" extra: "2" here, and "1" for the
                // rl_problem row.
                val mIntent = Intent(activity, WebViewActivity::class.java)
                mIntent.putExtra("title", "关于我们")
                mIntent.putExtra("type", "2")
                startActivity(mIntent)
                // The analytics event is sent after the screen is started; each row that reports
                // one uses its own event name.
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "about")
            }
            R.id.rl_message -> {//我的消息
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(MyMessageAct::class.java)
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "my_msg")
            }
            R.id.rl_problem -> {
                var mintent = Intent(activity, WebViewActivity::class.java)
                mintent.putExtra("title", getString(R.string.info_before_order))
                mintent.putExtra("type", "1")
                startActivity(mintent)
            }
            R.id.rl_service -> {
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(RefundManageActivity::class.java)
            }
            R.id.rl_merchant -> {
                val intent = Intent()
                // Opens the merchant page in whatever external app the system resolves for
                // ACTION_VIEW.
                intent.action = Intent.ACTION_VIEW
                val contentUrl = Uri
                        .parse("https://merchant.example/admsupplier/supplier/index.html")
                intent.data = contentUrl
                startActivity(intent)
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "merchant_login")
            }
            R.id.rl_complaints -> {//投诉
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(ComplaintManageActivity::class.java)
            }
            R.id.rl_technician_login -> {
                val bundles = Bundle()
                bundles.putString("start_source", "Client")
                // This LoginActivity is a different class from the imported one. The
                // "start_source" extra set to "Client" is passed to it in the bundle.
                val intent = Intent(activity!!, com.bradano.thirtyminTechnician.activity.LoginActivity::class.java)
                intent.putExtras(bundles)
                startActivity(intent)
                HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(activity!!, "massagist_login")
            }
            R.id.rl_my_comment -> {//我的服务评价
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(CommentManageActivity::class.java)
            }
            R.id.rl_feedback -> {
                if (!LoginUtil.isLogin(activity)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                openActivity(FeedbackActivity::class.java)
            }
        }
    }

    // Also stops the spinner when a dialog ends, in addition to the load callbacks.
    override fun onDialogEnd() {
        super.onDialogEnd()
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing)
            swipeRefreshLayout.isRefreshing = false
    }


    // Reloads on every broadcast it receives, with no login check of its own; loadData handles the
    // logged-out case.
    var receiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            loadData()
        }
    }


    // Pairs with the registrations in init. Because unregistering waits until the fragment is
    // destroyed, broadcasts can still arrive after the view is gone.
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(receiver)
        activity?.unregisterReceiver(broadcast)
    }
}
