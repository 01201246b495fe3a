/*
 * Shows the user's profile, with avatar, name and a link to the address list. initData and the
 * retry button ask UserInfoPresenter to load the data, and the presenter calls setUserAvatar and
 * setUserName to fill the page. The name is also kept here so the name-edit screen can open with
 * it. A successful name edit reloads the profile. Tapping the avatar leaves the whole update to
 * the presenter.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.bradano.common.extension.loadImage
import com.bradano.common.extension.setOnClickListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityUserInfoBinding
import com.bradano.thirtymin.ui.mine.presenter.UserInfoPresenter
import com.bradano.thirtymin.ui.mine.view.UserInfoView
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * 说明：个人信息
 */
class UserInfoActivity : BaseMvpActivity<UserInfoPresenter, ActivityUserInfoBinding>(),
    UserInfoView, View.OnClickListener {

    /**
     * 用户名称
     */
    private var userName = ""

    override fun getViewBinding(): ActivityUserInfoBinding =
        ActivityUserInfoBinding.inflate(layoutInflater)

    override fun getPresenter(): UserInfoPresenter = UserInfoPresenter().apply {
        setView(this@UserInfoActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // The first load and the retry pass 2000, while a reload after a name edit passes 1000.
        activityPresenter.getUserInfoData(2000)
    }

    override fun addListener() {

        // 重试
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getUserInfoData(2000)
        }

        // 用户头像、名称、收货地址:我的地址
        setOnClickListener(
            binding.clAvatarView,
            binding.clUserNameView,
            binding.clMyAddress,
            listener = this
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // This activity starts no screen for the avatar, so any picking and uploading happens
            // inside the presenter.
            R.id.cl_avatar_view -> activityPresenter.updateAvatar()
            R.id.cl_user_name_view -> {
                // 修改名称
                startToActivityForResult(UpdateUserInfoActivity::class.java,
                    startUpdateUserInfoActivityForResult, Bundle().apply {
                        // Before the first load finishes, this sends an empty name.
                        putString("user_name", userName)
                    })
            }

            R.id.cl_my_address -> {
                // 我的收货地址
                startToActivity(UserAddressActivity::class.java)
            }
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun setUserAvatar(avatar: String?) {
        binding.civAvatar.loadImage(avatar)
    }

    override fun setUserName(name: String?) {
        binding.tvUserName.text = name
        // A null name becomes an empty string, so the bundle sent to the name editor never carries
        // null.
        userName = name.orEmpty()
    }

    /**
     * 修改成功，刷新页面
     */
    private val startUpdateUserInfoActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (Activity.RESULT_OK == result.resultCode) {
                // 刷新页面
                activityPresenter.getUserInfoData(1000)
            }
        }

    override fun setTitle(): Int = R.string.personal_info
}
