/*
 * Shows a business phone number and a customer-service WeChat code image, both supplied by the
 * presenter. The screen offers three actions: copy the number, share to WeChat and save the code
 * image to the album. initData and the status layout's retry both call getEntryConsultationData,
 * and the presenter answers through setBusinessPhone and setCustomerServiceWechat. Saving first
 * passes a write-storage permission request.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.bradano.common.extension.gone
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityEntryConsultationBinding
import com.bradano.thirtymin.ui.home.presenter.EntryConsultationPresenter
import com.bradano.thirtymin.ui.home.view.EntryConsultationView
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.RequestPermissionUtil
import com.bradano.thirtymin.widget.MultipleStatusLayout

class EntryConsultationActivity :
    BaseMvpActivity<EntryConsultationPresenter, ActivityEntryConsultationBinding>(), EntryConsultationView,
    View.OnClickListener {
    /**
     * Stays empty until setBusinessPhone runs, so a copy tapped before the data arrives shows
     * copy_failure instead of copying.
     */
    private var businessPhone = ""

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * AndroidX requires. The result is ignored; the launcher only rechecks the permission on
     * return and saves if it is now granted.
     */
    private val savePhotoAlbumStartSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
                activityPresenter.saveCustomerServiceWxCode()
            }
        }

    override fun getViewBinding(): ActivityEntryConsultationBinding {
        return ActivityEntryConsultationBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): EntryConsultationPresenter {
        return EntryConsultationPresenter().also { it.setView(this) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 华为包隐藏入驻技师
        if (ChannelUtils.isHuaweiChannel()) {
            binding.clMassagistEnterView.gone()
        } else {
            binding.clMassagistEnterView.visible()
        }

    }

    override fun initData() {
        activityPresenter.getEntryConsultationData()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getEntryConsultationData()
        }
        // One listener serves all three views, and onClick dispatches by view id.
        setOnClickListener(binding.ivCopy, binding.btnSendToWechat, binding.btnSaveToAlbum, listener = this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_copy -> {
                if (businessPhone.isNotBlank()) {
                    GlobalUtils.copyToClip(context, businessPhone)
                } else {
                    R.string.copy_failure.showToast()
                }
            }
            R.id.btn_send_to_wechat -> {
                activityPresenter.shareToWx()
            }
            R.id.btn_save_to_album -> {
                RequestPermissionUtil.requestWriteStoragePermission(
                    this,
                    "save_customer_service_wechat",
                    savePhotoAlbumStartSettingsActivityForResult
                ) {
                    // Both this lambda and the launcher callback end in the same
                    // saveCustomerServiceWxCode call, so either permission route leads to one
                    // save.
                    activityPresenter.saveCustomerServiceWxCode()
                }
            }
            else -> {}
        }
    }

    override val multipleStatusLayout: MultipleStatusLayout get() {
        return binding.multipleStatusLayout
    }

    override fun setTitle(): Int {
        return R.string.settled_consult
    }

    override fun setBusinessPhone(phone: String) {
        binding.tvPhone.text = phone
        // Kept apart from the TextView so the copy action reads the raw value and can test it for
        // blank.
        businessPhone = phone
    }

    override fun setCustomerServiceWechat(codeUrl: String) {
        binding.ivCustomerServiceWechat.loadImage(codeUrl)
    }
}
