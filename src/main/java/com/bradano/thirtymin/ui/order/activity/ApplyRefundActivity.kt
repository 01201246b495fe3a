/*
 * Shows a refund request form for one order and hands the work to ApplyRefundPresenter through the
 * ApplyRefundView methods. initData reads the order id from the "data" bundle. It asks the
 * presenter to load refund data only when that id is non-blank, and otherwise calls
 * showErrorTipsDialog. The presenter pulls input through the getters (order id, reason id, remark)
 * and pushes results back through the setters and initRefundReasonDialog. The reason dialog exists
 * only after that callback runs. Choosing a reason stores its id in refundReasonId, which the
 * presenter reads when the commit button calls commitApplyRefund.
 */
package com.bradano.thirtymin.ui.order.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityApplyRefundBinding
import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean
import com.bradano.thirtymin.ui.order.presenter.ApplyRefundPresenter
import com.bradano.thirtymin.ui.order.view.ApplyRefundView
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 申请退款页面
 */
class ApplyRefundActivity : BaseMvpActivity<ApplyRefundPresenter, ActivityApplyRefundBinding>(),
    ApplyRefundView, View.OnClickListener {

    private var orderId = ""
    /**
     * Stays null until initRefundReasonDialog runs, so tapping the reason field before the data
     * loads does nothing because of the safe call.
     */
    private var refundReasonDialog: BottomSheetDialog? = null
    /**
     * Stays empty until a reason is chosen in the dialog. getRefundReasonId returns it unchanged,
     * so an empty value reaches the presenter if nothing was picked.
     */
    private var refundReasonId = ""

    /**
     * Loaded from assets on first use and shared by both the service price and the refund money
     * views.
     */
    private val priceTypeface: Typeface by lazy {
        Typeface.createFromAsset(assets, "Montserrat-SemiBold.ttf")
    }

    override fun getViewBinding(): ActivityApplyRefundBinding {
        return ActivityApplyRefundBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): ApplyRefundPresenter {
        // Sets the presenter's view back-reference so it can call this activity's getters and
        // setters.
        return ApplyRefundPresenter().apply { view = this@ApplyRefundActivity }
    }

    override fun setTitle(): Int {
        return R.string.apply_refund
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 退款说明
        val tips = resIdToString(R.string.refund_tips)
        // Colors only the last four characters of the tips string red. For a 20-character string
        // the span covers indices 16 to 20.
        binding.tvRefundTips.text = SpannableString(tips).apply {
            setSpan(
                ForegroundColorSpan(resIdToColorId(R.color.red_FF4034)),
                tips.length - 4, tips.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // 申请服务的红色*号
        val serviceText = binding.tvApplyServiceText.text
        // Colors only the last character, the asterisk, red. This requires the layout text to be
        // non-empty, because the start index is length minus 1.
        binding.tvApplyServiceText.text = SpannableString(serviceText).apply {
            setSpan(
                ForegroundColorSpan(resIdToColorId(R.color.red_FF4034)),
                serviceText.length - 1, serviceText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // 退款原因的红色*号
        val refundReasonText = binding.tvRefundReasonText.text
        // The same last-character red span as above, applied to the refund reason label.
        binding.tvRefundReasonText.text = SpannableString(refundReasonText).apply {
            setSpan(
                ForegroundColorSpan(resIdToColorId(R.color.red_FF4034)),
                refundReasonText.length - 1, refundReasonText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun initData() {
        val bundleData = intent.getBundleExtra("data")
        if (bundleData != null) {
            orderId = bundleData.getString("id", "")
            if (orderId.isNotBlank()) {
                activityPresenter.getApplyRefundData()
            } else {
                showErrorTipsDialog()
            }
        } else {
            showErrorTipsDialog()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val bar = ImmersionBar.with(this)
        bar.applySystemFits(true)
        bar.statusBarColor(R.color.white)
        bar.init()
    }

    override fun addListener() {
        binding.tvRefundReason.setOnClickListener(this)
        binding.tvRefundTips.setOnClickListener(this)
        binding.btnCommitApply.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_refund_reason -> {
                // 退款原因
                refundReasonDialog?.show()
            }
            R.id.tv_refund_tips -> {
                // 退款说明
                val bundle = Bundle()
                // Opens the web page with a fixed article id and the order_notice title. The
                // article content is not tied to this order.
                bundle.putString("article_id", "6")
                bundle.putString("title", resIdToString(R.string.order_notice))
                startToActivity(WebViewActivity::class.java, bundle)
            }
            // No input is checked here. The presenter reads the reason id and remark through the
            // view getters when it commits.
            R.id.btn_commit_apply -> {
                // 提交申请
                activityPresenter.commitApplyRefund()
            }
        }
    }

    override fun getOrderId(): String {
        return orderId
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getSuperView(): ConstraintLayout {
        return binding.clRefundSuperView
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

    /**
     * The typeface is set on every call before the text. The CharSequence parameter lets the
     * presenter pass styled text.
     */
    override fun setServicePrice(price: CharSequence) {
        binding.tvServicePrice.typeface = priceTypeface
        binding.tvServicePrice.text = price
    }

    override fun setServiceTime(time: String) {
        binding.tvServiceTime.text = time
    }

    override fun setOrderNumber(number: String) {
        binding.tvOrderNumber.text = number
    }

    override fun setRefundMoney(money: CharSequence) {
        binding.tvRefundMoney.typeface = priceTypeface
        binding.tvRefundMoney.text = money
    }

    override fun getRefundReasonId(): String {
        return refundReasonId
    }

    /**
     * Trimmed, and may be empty because the remark field is never checked in this class.
     */
    override fun getRefundRemark(): String {
        return binding.etOtherRemake.text.toString().trim()
    }

    /**
     * Each call replaces any earlier dialog. The callback updates the label text and
     * refundReasonId together, so the shown reason and the submitted id match.
     */
    override fun initRefundReasonDialog(list: MutableList<ApplyRefundBean.ReasonBean>) {
        refundReasonDialog = DialogUtils.getRefundReasonDialog(context, list) { reasonId, reasonText ->
            binding.tvRefundReason.text = reasonText
            refundReasonId = reasonId
        }
    }

}
