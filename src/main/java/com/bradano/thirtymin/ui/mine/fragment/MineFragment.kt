/*
 * Drives the signed-in user's profile page: a header with avatar, name and phone, a four-cell
 * order-status grid, a wallet balance, a friends-assistance banner and two five-column grids of
 * tool shortcuts. initView attaches the three lazily created adapters to their grids, and initData
 * fills them with fixed lists before asking MinePresenter for customer-service data and profile
 * data. The presenter answers through the MineView setters below, which write straight into the
 * binding or into orderIconAdapter's items. Taps on header views and grid items route through
 * onClick and onItemClick, and most targets first pass LoginUtils.loginCheckStatus. Login, logout
 * and refresh events reload the page, and a logged-out user gets default header values without any
 * presenter call.
 */
package com.bradano.thirtymin.ui.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.gone
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.PermissionsUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseMvpFragment
import com.bradano.thirtymin.databinding.FragmentMineBinding
import com.bradano.thirtymin.event.LoginSuccessMessageEvent
import com.bradano.thirtymin.event.LogoutMessageEvent
import com.bradano.thirtymin.event.MineToOrderMessageEvent
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.ui.home.activity.FAQHomeActivity
import com.bradano.thirtymin.ui.main.activity.MainActivity
import com.bradano.thirtymin.ui.mine.activity.CommentManageActivity
import com.bradano.thirtymin.ui.mine.activity.ComplaintManageActivity
import com.bradano.thirtymin.ui.mine.activity.CouponActivity
import com.bradano.thirtymin.ui.mine.activity.FeedbackActivity
import com.bradano.thirtymin.ui.mine.activity.FriendsAssistanceActivity
import com.bradano.thirtymin.ui.mine.activity.MyAttentionActivity
import com.bradano.thirtymin.ui.mine.activity.RefundManageActivity
import com.bradano.thirtymin.ui.mine.activity.SettingActivity
import com.bradano.thirtymin.ui.mine.activity.ShareActivityHomeActivity
import com.bradano.thirtymin.ui.mine.activity.UserAddressActivity
import com.bradano.thirtymin.ui.mine.activity.UserInfoActivity
import com.bradano.thirtymin.ui.mine.activity.WalletActivity
import com.bradano.thirtymin.ui.mine.adapter.MineBottomIconsAdapter
import com.bradano.thirtymin.ui.mine.adapter.MineMidIconsAdapter
import com.bradano.thirtymin.ui.mine.adapter.MineOrderIconAdapter
import com.bradano.thirtymin.ui.mine.bean.MineIconsItemBean
import com.bradano.thirtymin.ui.mine.bean.MineOrderIconItemBean
import com.bradano.thirtymin.ui.mine.presenter.MinePresenter
import com.bradano.thirtymin.ui.mine.view.MineView
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.SwipeRefreshLayoutUtils

class MineFragment : BaseMvpFragment<MinePresenter, FragmentMineBinding>(), MineView,
    View.OnClickListener, OnItemClickListener {

    companion object {
        fun newInstance(): Fragment = MineFragment()
    }

    override fun isHideTitleBar(): Boolean = true

    /**
     * Created on first access, which is initView; setOrderNumber indexes into orderIconAdapter's
     * data, so it only works after initData has filled that list.
     */
    private val orderIconAdapter by lazy { MineOrderIconAdapter() }
    private val midIconsAdapter by lazy { MineMidIconsAdapter() }
    private val bottomIconsAdapter by lazy { MineBottomIconsAdapter() }

    override fun getViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * The view is attached before the presenter is handed back, so presenter callbacks can reach
     * this fragment from the first request on.
     */
    override fun getPresenter(): MinePresenter = MinePresenter().also {
        it.setView(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtils.setColorSchemeResources(binding.swipeRefreshLayout)

        //订单图标
        binding.rvOrderIcon.layoutManager =
            GridLayoutManager(binding.rvOrderIcon.context, 4)
        binding.rvOrderIcon.adapter = orderIconAdapter
        // Turns off the change cross-fade, so the per-cell notifyItemChanged calls in
        // setOrderNumber redraw the count badges without a flicker.
        binding.rvOrderIcon.itemAnimator?.changeDuration = 0

        //其它工具 中间
        binding.rvTools.layoutManager =
            GridLayoutManager(binding.rvTools.context, 5, RecyclerView.VERTICAL, false)
        binding.rvTools.adapter = midIconsAdapter

        //工具 下面
        binding.rvOtherTools.layoutManager =
            GridLayoutManager(binding.rvOtherTools.context, 5, RecyclerView.VERTICAL, false)
        binding.rvOtherTools.adapter = bottomIconsAdapter
    }

    override fun initData() {
        //订单图标数据
        orderIconAdapter.setList(
            mutableListOf<MineOrderIconItemBean>(
                MineOrderIconItemBean(
                    1,
                    resIdToString(R.string.wait_order),
                    R.drawable.ic_mine_wait_order
                ),
                MineOrderIconItemBean(
                    2,
                    resIdToString(R.string.order_wait_service),
                    R.drawable.ic_mine_order_wait_service
                ),
                MineOrderIconItemBean(
                    3,
                    resIdToString(R.string.wait_evaluate),
                    R.drawable.ic_mine_wait_evaluate
                ),
                MineOrderIconItemBean(
                    4,
                    resIdToString(R.string.refund_aftermarket),
                    R.drawable.ic_mine_refund_aftermarket
                ),
            )
        )

        //中间按钮图标数据
        midIconsAdapter.setList(
            mutableListOf<MineIconsItemBean>(
                MineIconsItemBean(
                    R.drawable.ic_mine_my_attention,
                    resIdToString(R.string.my_attention),
                    MyAttentionActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_coupon,
                    resIdToString(R.string.coupon),
                    CouponActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_refund_manage,
                    resIdToString(R.string.refund_manage),
                    RefundManageActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_comment_manage,
                    resIdToString(R.string.comment_manage),
                    CommentManageActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_complaint_manage,
                    resIdToString(R.string.complaint_manage),
                    ComplaintManageActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_feedback,
                    resIdToString(R.string.feedback),
                    FeedbackActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_share_the_money,
                    resIdToString(R.string.share_the_money),
                    ShareActivityHomeActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_customer_service,
                    resIdToString(R.string.contact_customer_service)
                ),
            )
        )

        //底部按钮图标数据
        bottomIconsAdapter.setList(
            mutableListOf<MineIconsItemBean>(
                MineIconsItemBean(
                    R.drawable.ic_mine_address,
                    resIdToString(R.string.my_address),
                    UserAddressActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_about_us,
                    resIdToString(R.string.about_us),
                    WebViewActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_privacy_policy,
                    resIdToString(R.string.privacy_policy),
                    WebViewActivity::class.java
                ),
                MineIconsItemBean(
                    R.drawable.ic_mine_faq,
                    resIdToString(R.string.faq),
                    FAQHomeActivity::class.java
                ),
            )
        )

        //获取客服数据
        fragmentPresenter.getContactCustomerServiceData()

        // Must run after the adapter lists are set: when logged out it goes to setNoLoginData,
        // which calls setOrderNumber and so reads order cells 0 to 3.
        loadData()
    }

    override fun initImmersionBar() {
        // titleBar pads binding.toolBar below the status bar, because isHideTitleBar hides the
        // base title bar and this layout draws its own toolbar.
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun addListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh uses refreshData, not loadData, so a logged-out pull only stops the
            // spinner and leaves the header as it is.
            refreshData()
        }
        // Every listed view shares this fragment as listener, so each id handled in onClick has to
        // be one of these views.
        setOnClickListener(
            binding.ivSettingIcon,
            binding.civUserAvatar,
            binding.tvUserName,
            binding.llSeeAllOrder,
            binding.clWalletView,
            binding.ivFriendsAssistanceImage,
            binding.clFriendsAssistanceSharedView,
            listener = this
        )

        //订单图标
        orderIconAdapter.setOnItemClickListener(this)
        //其它工具 中间
        midIconsAdapter.setOnItemClickListener(this)
        //工具 下面
        bottomIconsAdapter.setOnItemClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_setting_icon ->
                startToActivity(SettingActivity::class.java)
            R.id.civ_user_avatar -> {
                // Each gated branch casts the host to BaseActivity, so the fragment needs a
                // BaseActivity host; the lambda runs only when loginCheckStatus lets it through.
                LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                    startToActivity(UserInfoActivity::class.java)
                }
            }
            R.id.tv_user_name -> {
                LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                }
            }
            R.id.ll_see_all_order -> {
                LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                    // Sends order type 0, while the grid sends types 1 to 4, and then switches
                    // MainActivity to tab index 3 so the order screen can pick up the event.
                    sendMessageEvent(MineToOrderMessageEvent(0))
                    (activity as MainActivity).switchoverTo(3)
                }
            }
            R.id.cl_wallet_view -> {
                LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                    startToActivity(WalletActivity::class.java)
                }
            }
            R.id.iv_friends_assistance_image, R.id.cl_friends_assistance_shared_view -> {
                LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                    startToActivity(FriendsAssistanceActivity::class.java)
                }
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // One listener serves all three grids, so the adapter's runtime type selects the branch
        // and position indexes that adapter's own data.
        when (adapter) {
            is MineOrderIconAdapter -> {
                LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                    // item.type comes from initData, so tapping the third cell sends
                    // MineToOrderMessageEvent(3).
                    val item = orderIconAdapter.data[position]
                    sendMessageEvent(MineToOrderMessageEvent(item.type))
                    (activity as? MainActivity)?.switchoverTo(3)
                }
            }
            is MineMidIconsAdapter -> {
                val item = midIconsAdapter.data[position]
                // Only the customer-service entry was built without a class, so a null clazz opens
                // the presenter's contact dialog, and that path skips the login check.
                if (item.clazz != null) {
                    LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                        startToActivity(item.clazz)
                    }
                } else {
                    fragmentPresenter.showContactCustomerServiceDialog()
                }
            }
            is MineBottomIconsAdapter -> {
                val item = bottomIconsAdapter.data[position]
                // Branches on position rather than clazz, because positions 1 and 2 both name
                // WebViewActivity and differ only in the article_id and title they put in the
                // bundle.
                when (position) {
                    0 -> {
                        // Only the address entry at position 0 is login-gated; the web pages and
                        // the entry in the else branch open without a check.
                        LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                            item.clazz?.let {
                                startToActivity(it)
                            }
                        }
                    }
                    1 -> {
                        val bundle = Bundle()
                        // The keys "article_id" and "title" have to match what WebViewActivity
                        // reads from its extras.
                        bundle.putString("article_id", "2")
                        bundle.putString("title", resIdToString(R.string.about_us))
                        startToActivity(WebViewActivity::class.java, bundle)
                    }
                    2 -> {
                        val bundle = Bundle()
                        bundle.putString("article_id", "5")
                        bundle.putString("title", resIdToString(R.string.privacy_policy))
                        startToActivity(WebViewActivity::class.java, bundle)
                    }
                    else -> {
                        item.clazz?.let {
                            startToActivity(it)
                        }
                    }
                }
            }
        }

    }

    /**
     * Restores the logged-out header: default avatar, prompt text in place of the name, blank
     * phone and balance, and the promotional image in place of the assistance amount.
     */
    private fun setNoLoginData() {
        binding.civUserAvatar.setImageResource(R.drawable.ic_avatar_default)
        binding.tvUserName.text = resIdToString(R.string.please_login)
        binding.tvUserPhone.text = ""
        // Called with no arguments, so it relies on the default parameter values declared for
        // setOrderNumber in MineView.
        setOrderNumber()
        binding.tvWalletBalance.text = ""
        binding.ivFriendsAssistanceImage.visible()
        binding.clFriendsAssistanceSharedView.gone()
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    /**
     * Either argument may be null. When both are given, the resource is set first and the URL load
     * then replaces it, so the resource shows until the remote image arrives.
     */
    override fun setUserAvatar(avatarResId: Int?, avatarUrl: String?) {
        avatarResId?.let { binding.civUserAvatar.setImageResource(it) }
        avatarUrl?.let {
            binding.civUserAvatar.loadImage(it)
        }
    }

    override fun setUserName(userName: String?) {
        binding.tvUserName.text = userName
    }

    override fun setUserPhone(phone: String?) {
        binding.tvUserPhone.text = phone
    }

    override fun setOrderNumber(
        toBeTakenNumber: String?,
        toBeServedNumber: String?,
        toBeEvaluatedNumber: String?,
        inRefundNumber: String?
    ) {
        // Indices 0 to 3 follow the order of the list built in initData (types 1 to 4). Reordering
        // that list or shortening it below four cells breaks this mapping or throws
        // IndexOutOfBoundsException.
        orderIconAdapter.data.run {
            this[0]
                .number = toBeTakenNumber
            // Each cell is notified one at a time, so only the changed badges rebind and the rest
            // of the grid is left alone.
            orderIconAdapter.notifyItemChanged(0)
            this[1]
                .number = toBeServedNumber
            orderIconAdapter.notifyItemChanged(1)
            this[2]
                .number = toBeEvaluatedNumber
            orderIconAdapter.notifyItemChanged(2)
            this[3]
                .number = inRefundNumber
            orderIconAdapter.notifyItemChanged(3)
        }
    }

    override fun setWalletBalance(balance: String?) {
        binding.tvWalletBalance.text = balance
    }

    override fun setFriendsAssistanceMoney(money: String?) {
        if (!money.isNullOrEmpty() && ("0" != money || "0.0" != money || "0.00" != money)) {
            try {
                // toFloat throws NumberFormatException on text such as "abc"; the catch below logs
                // it and falls back to the image.
                val number = money.toFloat()
                // Amounts below 1 keep the promotional image. For "12.8", the float is 12.8, toInt
                // truncates it to 12, and the label reads "12" followed by the yuan string.
                if (number >= 1f) {
                    binding.ivFriendsAssistanceImage.gone()
                    binding.clFriendsAssistanceSharedView.visible()
                    binding.tvFriendsAssistanceMoney.text = number.toInt()
                        .toString() + resIdToString(R.string.yuan)
                } else {
                    binding.ivFriendsAssistanceImage.visible()
                    binding.clFriendsAssistanceSharedView.gone()
                }
            } catch (e: Exception) {
                LogUtils.e("好友助力金额转换错误 = $e")
                binding.ivFriendsAssistanceImage.visible()
                binding.clFriendsAssistanceSharedView.gone()
            }
        } else {
            binding.ivFriendsAssistanceImage.visible()
            binding.clFriendsAssistanceSharedView.gone()
        }
    }

    private fun loadData() {
        if (LoginUtils.isLogin()) {
            // Logged in: the presenter loads the profile and fills the view through the setters
            // above. loadData passes 1000 and refreshData passes 3000; that argument is the only
            // difference between the two calls.
            fragmentPresenter.getMineInfo(1000)
        } else {
            setNoLoginData()
        }
    }

    private fun refreshData() {
        if (LoginUtils.isLogin()) {
            fragmentPresenter.getMineInfo(3000)
        } else {
            // Logged out, nothing will end the refresh, so the spinner is stopped here. The change
            // is posted so it runs after the refresh listener callback has returned.
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.post {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        // All three handled events lead to the same reload, which also handles logout: loadData
        // sees the user is no longer logged in and resets the header through setNoLoginData.
        when (messageEvent) {
            is RefreshMineDataMessageEvent -> {
                loadData()
            }
            is LoginSuccessMessageEvent, is LogoutMessageEvent -> {
                loadData()
            }
        }
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is created. The result code is ignored; storage permission is checked
     * again on return from settings, and the customer-service code is saved only if it is now
     * granted.
     */
    override val savePhotoAlbumStartSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
                fragmentPresenter.saveCustomerServiceWxCode()
            }
        }

}
