/*
 * Shows one order's details and handles the actions allowed on it, as the view side of an MVP pair
 * with OrderDetailPresenter. initData reads the order id from the "data" bundle and asks the
 * presenter to load details. The presenter then pushes values back through the many setter and
 * visibility callbacks, and reads the order id and status view lists through getters. Taps in
 * onClick either call a presenter action or open another screen, and screens opened through
 * refreshDataForResult reload the page when they return RESULT_OK. After payment, a pay-success
 * dialog, a WeChat share or save, and a warm-prompt dialog are chained through
 * showPaySucceedDialog, onResume and two flags.
 */
package com.bradano.thirtymin.ui.order.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.invisible
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityOrderDetailBinding
import com.bradano.thirtymin.ui.home.activity.MassagistDetailActivity
import com.bradano.thirtymin.ui.mine.activity.ComplaintDetailActivity
import com.bradano.thirtymin.ui.order.adapter.OrderDetailAddClockAdapter
import com.bradano.thirtymin.ui.order.bean.OrderDetailBean
import com.bradano.thirtymin.ui.order.presenter.OrderDetailPresenter
import com.bradano.thirtymin.ui.order.view.OrderDetailView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.RequestPermissionUtil
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 功能描述：订单管理 - 订单详情界面
 */
class OrderDetailActivity : BaseMvpActivity<OrderDetailPresenter, ActivityOrderDetailBinding>(),
    OrderDetailView, View.OnClickListener {

    /**
     * Set only when the pay-success flow starts. Together with wechatShare it lets onResume show
     * the warm prompt once after the user comes back from a WeChat share.
     */
    private var showPaySucceedDialog = false
    /**
     * Set to true in the share callback of the pay-success dialog, after shareToWx is called.
     * onResume clears it again.
     */
    internal var wechatShare = false

    /**
     * Taken from the "data" bundle in initData. getOrderId returns it to the presenter, and most
     * child screens receive it as "id".
     */
    private var orderId = ""
    private var massagistId = ""
    /**
     * Refund id stored by setCancelRefundVisibility even when the button is hidden. cancelRefund
     * sends it as it stands, so it is empty before the first load.
     */
    private var backId = ""
    private var contactPhone = ""
    /**
     * Held until the sign-in dialog is first built, because the lazy dialog below captures these
     * values only once.
     */
    private var massagistSignInTipsText = ""
    private var massagistSignInTimeText = ""

    /**
     * Built on first access with the texts held at that moment. lazy runs its block once, so later
     * changes to the two text fields never reach a dialog that is already built. For this reason
     * setMassagistIfSignIn stores the texts before it shows the dialog.
     */
    private val massagistSignInDialog by lazy {
        DialogUtils.massagistSignInDialog(context, massagistSignInTipsText, massagistSignInTimeText)
    }

    /**
     * Loaded from assets once, then shared by the service price, fare and actual-payment fields.
     */
    private val priceTypeface by lazy {
        Typeface.createFromAsset(assets, "Montserrat-SemiBold.ttf")
    }

    private val addClockAdapter by lazy {
        OrderDetailAddClockAdapter()
    }

    private var complaintId = ""
    /**
     * Set by setComplaintStatus and used by onClick to decide what a tap on the complaint row
     * does. "1" opens the complaint form, "0" shows a toast, "3" opens the complaint detail, and
     * any other value does nothing.
     */
    private var complaintStatus = ""
    private var platformPhone = ""

    /**
     * Shared launcher for child screens that change the order. Only a RESULT_OK return reloads the
     * details, so backing out of a child screen leaves the page as it is.
     */
    private val refreshDataForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (RESULT_OK == it.resultCode) {
            refreshData()
        }
    }

    /**
     * 保存到相册打开设置页面后再返回 - 保存微信客服小程序码
     */
    internal val savePhotoAlbumStartSettingsActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The user may come back from the settings page without granting access. The permission is
        // therefore checked again, and the save runs only if it is now held.
        if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
            saveCustomerServiceWxCode()
        }
    }

    override fun getViewBinding() = ActivityOrderDetailBinding.inflate(layoutInflater)

    /**
     * Attaches this activity as the presenter's view before returning the presenter, so presenter
     * callbacks reach this screen.
     */
    override fun getPresenter() = OrderDetailPresenter().apply { setView(this@OrderDetailActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            rvAddClock.run {
                layoutManager = LinearLayoutManager(context)
                adapter = addClockAdapter
            }
        }
    }

    override fun initData() {
        // A missing bundle and a blank id both end in the error dialog, and no load is requested.
        intent.getBundleExtra("data")?.run {
            orderId = getString("id", "")
            if (orderId.isBlank()) {
                showErrorTipsDialog()
            } else {
                // A "show" value marks arrival right after payment. The presenter is told of the
                // success, the pay-success flow starts, and the detail request goes through
                // TimeUtils.delay instead of being sent at once.
                if ("show" == getString("isShowDialog", "")) {
                    activityPresenter.sendOrderPaySucceed()
                    showPaySucceedDialog()
                    TimeUtils.delay(this@OrderDetailActivity) { activityPresenter.getOrderDetails(2000) }
                } else {
                    activityPresenter.getOrderDetails(2000)
                }
            }
        } ?: showErrorTipsDialog()

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(binding.clTitleView)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun addListener() {
        // Every view in this array is routed to onClick. A new button must be added here, or its
        // id branch in onClick is never reached.
        arrayOf(binding.ivBack, binding.llMassagistSignView, binding.tvAgainOrder, binding.tvApplyRefund, binding.tvCancelRefund, binding.tvContactMerchant,
            binding.llComplaint, binding.llRevocationComplaint, binding.tvCancelOrder, binding.tvPay, binding.tvDelayedOrderTime, binding.tvReminderOrder,
            binding.tvStartService, binding.tvOrderAddClock, binding.tvApplyInvoice, binding.tvFinishService, binding.tvEvaluate, binding.llPayErrorView,
            binding.llContactCustomerServiceView).setOnClickListener(this)
    }

    /**
     * Ids come from the views registered in addListener. A null view or an unknown id falls
     * through to the empty else.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> back()
            // Reachable only after setMassagistIfSignIn has made the sign-in row visible.
            R.id.ll_massagist_sign_view -> massagistSignInDialog?.show()
            R.id.tv_again_order -> startToActivity(MassagistDetailActivity::class.java, Bundle().apply { putString("id", massagistId) }) // 再来一单
            R.id.tv_apply_refund -> startToActivityForResult(ApplyRefundActivity::class.java, refreshDataForResult, Bundle().apply { putString("id", orderId) })
            R.id.tv_cancel_refund -> activityPresenter.cancelRefund(backId)
            // The dialog gets the phone stored by setPhone, and the value its callback returns is
            // passed to the presenter's getVirtualPhone.
            R.id.tv_contact_merchant -> {
                DialogUtils.showContactMerchantDialog(
                    this,
                    contactPhone
                ) { activityPresenter.getVirtualPhone(it) }
            }
            R.id.ll_complaint -> {
                when (complaintStatus) {
                    "1" -> startToActivityForResult(ComplaintActivity::class.java, refreshDataForResult, Bundle().apply { putString("id", orderId) })
                    "0" -> R.string.cannot_complaint_tips.showToast()
                    "3" -> startToActivity(ComplaintDetailActivity::class.java, Bundle().apply { putString("id", complaintId) })
                    else -> {}
                }
            }
            R.id.ll_revocation_complaint -> activityPresenter.revocationComplaint(complaintId)
            R.id.tv_cancel_order -> activityPresenter.cancelOrder()
            // Unlike the other order screens, payment opens without the result launcher and passes
            // the id under "order_id". Coming back from it does not reload this page.
            R.id.tv_pay -> startToActivity(PaymentPatternActivity::class.java, Bundle().apply { putString("order_id", orderId) })
            R.id.tv_delayed_order_time -> activityPresenter.delayedOrderTime()
            R.id.tv_reminder_order -> activityPresenter.reminderOrder()
            R.id.tv_start_service -> activityPresenter.startService()
            R.id.tv_order_add_clock -> startToActivityForResult(OrderAddClockActivity::class.java, refreshDataForResult, Bundle().apply { putString("id", orderId) })
            R.id.tv_apply_invoice -> startToActivityForResult(ApplyInvoiceActivity::class.java, refreshDataForResult, Bundle().apply { putString("id", orderId) })
            R.id.tv_finish_service -> activityPresenter.finishService()
            R.id.tv_evaluate -> startToActivityForResult(CommentActivity::class.java, refreshDataForResult, Bundle().apply { putString("id", orderId) })
            R.id.ll_pay_error_view -> activityPresenter.queryOrderPayStatus()
            // Dials platformPhone as stored by setContactCustomerServiceViewVisibility, which is
            // empty if that callback has not run yet.
            R.id.ll_contact_customer_service_view -> {
                // 拨打电话
                GlobalUtils.startToDial(context, platformPhone)
            }
            else -> {}
        }
    }

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getSuperView() = binding.scrollView

    override fun getOrderId() = orderId

    override fun setMassagistId(massagistId: String) {
        this.massagistId = massagistId
    }

    override fun setOrderStatusText(orderStatusText: String) {
        binding.tvTitle.text = orderStatusText
    }

    /**
     * Each call gives the presenter new lists of the status-bar views: four icons and four texts,
     * plus three point images, one fewer.
     */
    override fun getOrderStatusIconList() = mutableListOf(binding.ivOrderStatus1, binding.ivOrderStatus2, binding.ivOrderStatus3, binding.ivOrderStatus4)

    override fun getOrderStatusPointImageList() = mutableListOf(binding.ivOrderPoint1, binding.ivOrderPoint2, binding.ivOrderPoint3)

    override fun getOrderStatusTextList() = mutableListOf(
        binding.tvOrderStatusText1, binding.tvOrderStatusText2, binding.tvOrderStatusText3, binding.tvOrderStatusText4
    )

    override fun setContacts(contacts: String) {
        binding.tvContacts.text = contacts
    }

    override fun setPhone(phone: String) {
        binding.tvPhone.text = phone
        // Also kept for the contact-merchant dialog in onClick.
        contactPhone = phone
    }

    override fun setServiceAddress(serviceAddress: String) {
        binding.tvServiceAddress.text = serviceAddress
    }

    override fun setServiceDistance(serviceDistance: String) {
        binding.tvServiceDistance.text = serviceDistance
    }

    override fun setServiceType(serviceType: String) {
        binding.tvServiceType.text = serviceType
    }

    override fun setOrderRemark(orderRemark: String) {
        binding.tvOrderRemark.text = orderRemark
    }

    override fun setMassagistAvatar(avatarUrl: String) {
        binding.rivMassagistAvatar.loadImage(avatarUrl)
    }

    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    override fun setMassagistIfSignIn(
        visibility: Boolean,
        massagistSignInTipsText: String,
        massagistSignInTimeText: String,
        orderNumber: String,
        showDialog: Boolean
    ) {
        // When the row is shown, the texts are stored first so the lazily built dialog picks them
        // up. With showDialog, false is written to the key-value cache under the order number, and
        // then the dialog is scheduled through TimeUtils.delay.
        if (visibility) {
            binding.llMassagistSignView.visible()
            this.massagistSignInTipsText = massagistSignInTipsText
            this.massagistSignInTimeText = massagistSignInTimeText
            if (showDialog) {
                KVCacheUtils.saveData(orderNumber, false)
                TimeUtils.delay(this, 800L) { massagistSignInDialog?.show() }
            }
        } else {
            binding.llMassagistSignView.gone()
        }
    }

    override fun setAgainOrderVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvAgainOrder.visibility = View.VISIBLE
        } else {
            binding.tvAgainOrder.visibility = View.GONE
        }
    }

    override fun setServiceImage(url: String) {
        binding.rivServiceImage.loadImage(url)
    }

    override fun setServiceName(name: String) {
        binding.tvServiceName.text = name
    }

    override fun setServiceNumber(number: String) {
        binding.tvServiceNumber.text = number
    }

    override fun setServicePrice(price: CharSequence) {
        binding.tvServicePrice.run {
            typeface = priceTypeface
            text = price
        }
    }

    override fun setServiceTime(time: String) {
        binding.tvServiceTime.text = time
    }

    override fun setFare(fare: CharSequence) {
        binding.tvFare.run {
            typeface = priceTypeface
            text = fare
        }
    }

    override fun setCoupon(coupon: String) {
        binding.tvCoupon.text = coupon
    }

    override fun setActualPayment(money: CharSequence) {
        binding.tvActualPayment.run {
            typeface = priceTypeface
            text = money
        }
    }

    override fun setApplyRefundVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvApplyRefund.visible()
        } else {
            binding.tvApplyRefund.gone()
        }
    }

    override fun setCancelRefundVisibility(visibility: Boolean, backId: String) {
        this.backId = backId
        if (visibility) {
            binding.tvCancelRefund.visible()
        } else {
            binding.tvCancelRefund.gone()
        }
    }

    override fun setContactMerchantVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvContactMerchant.visible()
        } else {
            binding.tvContactMerchant.gone()
        }
    }

    override fun setComplaintStatus(id: String, status: String) {
        complaintId = id
        complaintStatus = status
    }

    /**
     * Hiding uses invisible rather than gone, so the complaint row and the revocation row keep
     * their layout space.
     */
    override fun setComplaintVisibility(visibility: Boolean) {
        if (visibility) {
            binding.llComplaint.visible()
        } else {
            binding.llComplaint.invisible()
        }
    }

    override fun setRevocationComplaintVisibility(visibility: Boolean) {
        if (visibility) {
            binding.llRevocationComplaint.visible()
        } else {
            binding.llRevocationComplaint.invisible()
        }
    }

    override fun setComplaintStyle(icon: Int, textColor: Int) {
        binding.ivComplaintIcon.setImageResource(icon)
        // textColor is a color resource id, and resIdToColorId turns it into a color value before
        // it is applied.
        binding.tvComplaintText.setTextColor(textColor.resIdToColorId())
    }

    override fun setOrderNumber(orderNumber: String) {
        binding.tvOrderNumber.text = orderNumber
    }

    override fun setOrderTime(orderTime: String) {
        binding.tvOrderTime.text = orderTime
    }

    override fun setAppointmentTime(appointmentTime: String) {
        binding.tvAppointmentTime.text = appointmentTime
    }

    override fun setMassagistOrderTime(massagistOrderTime: String) {
        // A blank time swaps the time label and value for the "not taken" label. invisible keeps
        // the space of whichever views are hidden.
        if (massagistOrderTime.isBlank()) {
            // 技师未接单, 则隐藏技师接单时间
            binding.tvMassagistNotOrder.visible()// 技师未接单显示
            binding.tvMassagistOrderTimeText.invisible()
            binding.tvMassagistOrderTime.invisible()
        } else {
            binding.tvMassagistNotOrder.invisible()// 技师未接单隐藏
            binding.tvMassagistOrderTimeText.visible()
            binding.tvMassagistOrderTime.visible()
            binding.tvMassagistOrderTime.text = massagistOrderTime
        }
    }

    override fun setServiceStartTime(serviceStartTime: String) {
        if (serviceStartTime.isBlank()) {
            // 服务没开始, 则隐藏服务开始时间
            binding.tvServiceNotStart.visible()// 服务未开始显示
            binding.tvServiceStartTimeText.invisible()
            binding.tvServiceStartTime.invisible()
        } else {
            binding.tvServiceNotStart.invisible()// 服务未开始隐藏
            binding.tvServiceStartTimeText.visible()
            binding.tvServiceStartTime.visible()
            binding.tvServiceStartTime.text = serviceStartTime
        }
    }

    override fun setServiceEndTime(serviceEndTime: String) {
        // Unlike the taking and start times, a blank end time removes both views with gone and
        // shows no placeholder label.
        if (serviceEndTime.isBlank()) {
            // 服务未结束, 则隐藏服务结束时间
            binding.tvServiceEndTimeText.gone()
            binding.tvServiceEndTime.gone()
        } else {
            binding.tvServiceEndTimeText.visible()
            binding.tvServiceEndTime.visible()
            binding.tvServiceEndTime.text = serviceEndTime
        }
    }

    override fun setCancelOrderButtonVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvCancelOrder.visible()
        } else {
            binding.tvCancelOrder.gone()
        }
    }

    override fun setPayButtonVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvPay.visible()
        } else {
            binding.tvPay.gone()
        }
    }

    override fun setDelayedOrderTimeButtonVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvDelayedOrderTime.visible()
        } else {
            binding.tvDelayedOrderTime.gone()
        }
    }

    /**
     * When not clickable, the button stays visible but isClickable is false, so taps do not reach
     * onClick. The alternate background and text colour mark this disabled state.
     */
    override fun setReminderButtonVisibility(visibility: Boolean, clickable: Boolean) {
        if (visibility) {
            binding.tvReminderOrder.visible()
            binding.tvReminderOrder.isClickable = clickable
            if (clickable) {
                binding.tvReminderOrder.setBackgroundResource(R.drawable.shape_arc_frame_red_ff3830)
                binding.tvReminderOrder.setTextColor(R.color.red_FF3830.resIdToColorId())
            } else {
                binding.tvReminderOrder.setBackgroundResource(R.drawable.shape_arc_frame_red_80ff3830)
                binding.tvReminderOrder.setTextColor(R.color.red_80FF3830.resIdToColorId())
            }
        } else {
            binding.tvReminderOrder.gone()
        }
    }

    override fun setStartServiceButtonVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvStartService.visible()
        } else {
            binding.tvStartService.gone()
        }
    }

    override fun setOrderAddClockVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvOrderAddClock.visible()
        } else {
            binding.tvOrderAddClock.gone()
        }
    }

    override fun setApplyInvoiceButtonVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvApplyInvoice.visible()
        } else {
            binding.tvApplyInvoice.gone()
        }
    }

    override fun setFinishServiceButtonVisibility(visibility: Boolean) {
        if (visibility) {
            binding.tvFinishService.visible()
        } else {
            binding.tvFinishService.gone()
        }
    }

    /**
     * Uses the same visible-but-disabled scheme as the reminder button, with the black styles.
     */
    override fun setEvaluateButtonVisibility(visibility: Boolean, clickable: Boolean) {
        if (visibility) {
            binding.tvEvaluate.visible()
            binding.tvEvaluate.isClickable = clickable
            if (clickable) {
                binding.tvEvaluate.setBackgroundResource(R.drawable.shape_arc_frame_black_666666)
                binding.tvEvaluate.setTextColor(R.color.black_333333.resIdToColorId())
            } else {
                binding.tvEvaluate.setBackgroundResource(R.drawable.shape_arc_frame_black_80666666)
                binding.tvEvaluate.setTextColor(R.color.black_80666666.resIdToColorId())
            }
        } else {
            binding.tvEvaluate.gone()
        }
    }

    /**
     * 保存微信客服小程序码
     */
    override fun saveCustomerServiceWxCode() {
        // The path comes from the cached pay-success customer-service data. The name is everything
        // after the last "/": for example, "img/qr/code.png" gives "code.png". A path with no
        // slash makes lastIndexOf return -1, so the whole path is used.
        val filePath = KVCacheUtils.paySuccessCustomerServiceData?.file_path.formatNullString()
        val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
        // The image is first cached under customerServiceWxCodeFile and then copied to external
        // storage under that name. The warm prompt follows the save.
        FileUtils.cacheFile(this, filePath, FileUtils.customerServiceWxCodeFile) { file ->
            FileUtils.saveImageFileToExternal(context, fileName, file)
            // 显示温馨提示
            showOrderWarmPrompt()
        }
    }

    /**
     * 订单支付状态异常 -
     */
    override fun setOrderPayErrorVisibility(visibility: Boolean) {
        if (visibility) {
            binding.llPayErrorView.visible()
        } else {
            binding.llPayErrorView.gone()
        }
    }

    /**
     * 刷新数据
     */
    override fun refreshData() {
        // Reloads after a child screen returns RESULT_OK. It passes 1000, where initData passes
        // 2000.
        activityPresenter.getOrderDetails(1000)
    }

    override fun setAddClockData(list: List<OrderDetailBean.AddClockOrderBean>?) {
        // A null or empty list hides the whole add-clock section. Otherwise the section is shown
        // and the adapter gets the list.
        if (list.isNullOrEmpty()) {
            binding.llAddClockView.gone()
        } else {
            binding.llAddClockView.visible()
            addClockAdapter.setList(list)
        }
    }

    override fun setContactCustomerServiceViewVisibility(visibility: Boolean, platformPhone: String) {
        // Stored even when the view is hidden, for the dial action in onClick.
        this.platformPhone = platformPhone
        if (visibility) {
            binding.llContactCustomerServiceView.visible()
        } else {
            binding.llContactCustomerServiceView.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // 分享微信回调
        if (showPaySucceedDialog && wechatShare) {
            showPaySucceedDialog = false
            wechatShare = false
            showOrderWarmPrompt()
        }
    }

    /**
     * 显示支付成功弹窗
     */
    private fun showPaySucceedDialog() {
        // Set before any dialog, so onResume can tell this flow apart from ordinary resumes.
        showPaySucceedDialog = true
        // Without cached customer-service data there is nothing to share or save, so the flow goes
        // straight to the warm prompt.
        if (KVCacheUtils.paySuccessCustomerServiceData != null) {
            TimeUtils.delay(this) {
                // The data is read again inside the delayed block. The share and save branches
                // check it for null and for a blank path, and show an error dialog instead of
                // going on.
                val bean = KVCacheUtils.paySuccessCustomerServiceData
                val filePath = bean?.file_path.formatNullString()
                DialogUtils.showPaySucceedDialog(context,
                    onClickPositiveButtonListener = {
                        // 分享微信客服小程序码
                        if (bean == null || filePath.isBlank()) {
                            DialogUtils.showErrorDialog(this, "分享失败")
                        } else {
                            // wechatShare is set only after the file is cached and handed to
                            // shareToWx, so the prompt in onResume depends on this callback having
                            // run.
                            FileUtils.cacheFile(this, filePath, FileUtils.customerServiceWxCodeFile) { file ->
                                // 获取缓存到本地图片
                                activityPresenter.shareToWx(file)
                                // 分享微信回调
                                wechatShare = true
                            }
                        }
                    }, onClickNeutralButtonListener = {
                        // 保存微信客服小程序码
                        if (bean == null || filePath.isBlank()) {
                            DialogUtils.showErrorDialog(this, "保存失败")
                        } else {
                            // The save runs as the permission request's callback. The
                            // settings-page launcher is also handed over, and it checks the
                            // permission again when the user returns.
                            RequestPermissionUtil.requestWriteStoragePermission(this, "save_customer_service_wechat", savePhotoAlbumStartSettingsActivityForResult) { saveCustomerServiceWxCode() }
                        }
                    }) {
                    // 显示温馨提示
                    showOrderWarmPrompt()
                }
            }
        } else {
            showOrderWarmPrompt()
        }
    }

    /**
     * 显示下单温馨提示
     */
    internal fun showOrderWarmPrompt() {
        // The three tip strings are read from resources on each call, and the dialog is shown
        // through TimeUtils.delay.
        TimeUtils.delay(this) {
            DialogUtils.showOrderWarmReminderDialog(context, mutableListOf(R.string.order_warm_prompt_tips_1.resIdToString(), R.string.order_warm_prompt_tips_2.resIdToString(), R.string.order_warm_prompt_tips_3.resIdToString()))
        }
    }


    /**
     * The base title bar is hidden. clTitleView serves as the title area and is passed to
     * ImmersionBar as its title bar in initImmersionBar.
     */
    override fun isHideTitleBar() = true

    override fun setTitle() = R.string.empty_string
}
