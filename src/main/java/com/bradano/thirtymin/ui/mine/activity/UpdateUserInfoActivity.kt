/*
 * Edits the user's name. The current name arrives as "user_name" in the "data" bundle extra and
 * fills the text field. Saving sends the trimmed new name, together with the app's userId, as a
 * multipart form built from encrypt's output. On success it shows a toast, posts a
 * RefreshMineDataMessageEvent, sets RESULT_OK and goes back.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.app.Activity
import android.os.Bundle
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.common.utils.KeyboardUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityUpdateUserInfoBinding
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import okhttp3.MultipartBody

/**
 * 修改用户资料页
 */
class UpdateUserInfoActivity : BaseActivity<ActivityUpdateUserInfoBinding>() {
    override fun getViewBinding() = ActivityUpdateUserInfoBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            // The "" default leaves the field empty when the key is absent.
            val userName = bundle.getString("user_name", "")
            binding.etUserName.setText(userName)
        } else {
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        binding.btnSave.setOnClickListener {
            updateUserInfo()
        }
    }

    private fun updateUserInfo() {
        // Trimming turns "  Tom " into "Tom". An all-space entry becomes "" and fails the blank
        // check below.
        val newUserName = binding.etUserName.text.toString().trim()
        if (newUserName.isBlank()) {
            R.string.user_name_tips.showToast()
            // A blank name only shows the tip, so no request is sent and the keyboard stays open.
            return
        }
        KeyboardUtils.closeKeyBoard(this, binding.etUserName)
        val entityMap = mutableMapOf<String, String>()
        entityMap["user_id"] = AppApplication.userId
        entityMap["user_name"] = newUserName
        val build = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The form parts are whatever key-value pairs encrypt returns for the two entries, one
        // part per pair.
        encrypt(entityMap).forEach {
            build.addFormDataPart(it.key, it.value)
        }
        // The result is set and the screen closes only in onSuccess, so the caller sees RESULT_OK
        // only after a successful update.
        AppModel().updateUserInfo(build.build(), this).subscribeLoading(activity, onSuccess = {
            R.string.modification_succeed.showToast()
            sendMessageEvent(RefreshMineDataMessageEvent())
            setResult(Activity.RESULT_OK)
            back()
        })
    }

    override fun setTitle() = R.string.user_name
}
