/*
 * Collects invoice details for one order and submits them in a single request. initData takes the
 * order id from the "data" bundle extra and calls showErrorTipsDialog when the bundle or id is
 * missing. The submit listener validates the inputs, builds a parameter map, encrypts it and sends
 * it through AppModel. After a successful reply it shows a toast, posts
 * RefreshMineDataMessageEvent, sets RESULT_OK and leaves the page.
 */
package com.bradano.thirtymin.ui.order.activity

import android.app.Activity
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.extension.showToast
import com.bradano.common.utils.GlobalUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityApplyInvoiceBinding
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.common.extension.sendMessageEvent

/**
 * 申请开发票页面
 */
class ApplyInvoiceActivity : BaseActivity<ActivityApplyInvoiceBinding>() {

    /**
     * Stays empty when the bundle has no id, and the submit listener sends whatever value it holds
     * as order_id.
     */
    private var orderId: String = ""

    override fun getViewBinding(): ActivityApplyInvoiceBinding {
        return ActivityApplyInvoiceBinding.inflate(layoutInflater)
    }

    override fun setTitle(): Int {
        return R.string.apply_invoice
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        val bundleData = intent.getBundleExtra("data")
        if (bundleData != null) {
            // The "" default makes a missing key give an empty string rather than null, so the
            // isBlank check below covers both a missing id and a whitespace-only id.
            orderId = bundleData.getString("id", "")
            if (orderId.isBlank()) {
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
        binding.btnSubmit.setOnClickListener {
            val companyName = binding.etCompanyName.text.toString().trim()
            val taxNumber = binding.etTaxpayersRegistrationNumber.text.toString().trim()
            val email = binding.etEmail.text.toString().trim()
            // The checks run in this order and stop at the first failure, each with its own toast.
            // The values are trimmed, so a company name of "   " becomes "" and triggers
            // company_name_tips.
            if (companyName.isBlank()) {
                showToast(R.string.company_name_tips)
                return@setOnClickListener
            }
            if (taxNumber.isBlank()) {
                showToast(R.string.taxpayers_registration_number_tips)
                return@setOnClickListener
            }
            if (email.isBlank()) {
                showToast(R.string.email_tips)
                return@setOnClickListener
            }
            // The format check runs only after the blank check, so an empty email gets email_tips
            // and not email_error_tips.
            if (!GlobalUtils.checkEmail(email)) {
                showToast(R.string.email_error_tips)
                return@setOnClickListener
            }

            val params = mutableMapOf<String, String>()
            // The user id is read when the button is clicked, not when the page opens.
            params["user_id"] = AppApplication.userId
            params["order_id"] = orderId
            params["tax_number"] = taxNumber
            params["company_name"] = companyName
            params["email"] = email
            val model = AppModel()
            // The map is encrypted before sending. Inside the success lambda the toast, the
            // refresh event, setResult and back() run in that order, so the caller gets RESULT_OK
            // before the page closes.
            model.commitApplyInvoice(params.encrypt(), this)
                .subscribeLoading(activity, onSuccess = {
                    showToast(R.string.apply_commit_succeed)
                    sendMessageEvent(RefreshMineDataMessageEvent())
                    setResult(Activity.RESULT_OK)
                    back()
                })
        }
    }
}
