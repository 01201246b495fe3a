/*
 * Keeps login state in KVCacheUtils and broadcasts login and logout as message events. A user
 * counts as logged in whenever a non-empty userId is stored. login records the id, phone and
 * current time; logout clears the token, id and time. isLoginTimeout treats a stored time older
 * than twenty days as expired, and loginCheckStatus runs an action only for a logged-in user.
 */
package com.bradano.thirtymin.utils

import android.app.Activity
import android.content.Intent
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.event.LoginSuccessMessageEvent
import com.bradano.thirtymin.event.LogoutMessageEvent
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.ui.login.activity.OneKeyLoginActivity

/**
 * 用户登录的相关操作工具类
 */
object LoginUtils {

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        return !KVCacheUtils.userId.isNullOrEmpty()
    }

    /**
     * 用户登录
     */
    fun login(userId: String, userPhone: String) {
        // Written before the event is sent, so listeners of LoginSuccessMessageEvent already see
        // isLogin() return true.
        KVCacheUtils.userId = userId
        KVCacheUtils.userPhone = userPhone
        AppApplication.setUserId(userId)
        KVCacheUtils.userLoginTime = System.currentTimeMillis()
        sendMessageEvent(LoginSuccessMessageEvent())
    }

    /**
     * 退出登录
     */
    fun logout(activity: Activity?, isStartToLogin: Boolean = false) {
        // With a null activity nothing is cleared and no event is sent. The stored phone number is
        // left in place in every case.
        activity?.let {
            KVCacheUtils.token = ""
            AppApplication.setUserId("")
            KVCacheUtils.userId = ""
            KVCacheUtils.userLoginTime = 0
            if (isStartToLogin) {
                it.startActivity(Intent(it, LoginActivity::class.java))
                it.overridePendingTransition(
                    R.anim.activity_in_from_right,
                    R.anim.activity_out_to_left
                )
            }
            sendMessageEvent(LogoutMessageEvent())
        }
    }

    /**
     * 是否登陆已经过期
     * @return 是否已经过期
     */
    fun isLoginTimeout(): Boolean {
        if (KVCacheUtils.userId.isNullOrEmpty() || KVCacheUtils.userLoginTime == 0L) return true

        /**
         * token过期时间, 这里客户端判断20天过期
         * 20 * 24 * 60 * 60 * 1000
         */
        val tokenOverdueTime = 1_728_000_000L
        // Example: a login 21 days ago gives about 1,814,400,000 ms elapsed, which is above the
        // limit, so this returns true. Exactly 20 days is not yet expired because the comparison
        // is strict.
        return (System.currentTimeMillis() - KVCacheUtils.userLoginTime) > tokenOverdueTime
    }

    /**
     * 登录状态检查, 未登录去登录
     */
    fun loginCheckStatus(activity: Activity?, block: () -> Unit) {
        activity?.let {
            if (isLogin()) {
                block()
            } else {
                it.startActivity(Intent(activity, OneKeyLoginActivity::class.java))
                it.overridePendingTransition(0, 0)
            }
        }
        // Runs only when activity is null, after the let block above did nothing, so block is
        // never run without an activity.
        activity ?: showToast(R.string.login_failure)
    }

}
