/*
 * Drives one-key login for OneKeyLoginActivity in two steps. getLoginAuthToken fetches a secret
 * and hands it to the view to start the SDK. oneKeyLogin later sends the SDK token along with
 * cached city and channel data. A successful login stores the token, calls LoginUtils.login,
 * closes the one-key screen and goes back, while a null result or an error falls back to the
 * regular login screen. When the response state is "1", registeredSucceed resolves an OAID from
 * memory, the cache or OAIDHelper and uploads it with the user id.
 */
package com.bradano.thirtymin.ui.login.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.login.activity.OneKeyLoginActivity
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.OAIDHelper

class OneKeyLoginPresenter : BasePresenter<OneKeyLoginActivity>() {
    /**
     * 获取一键登录所需的参数
     */
    fun getLoginAuthToken() {
        // A null bean, an empty secret and a request error all end in startToLoginActivity, so the
        // SDK is started only with a non-empty secret.
        model.getLoginAuthToken(view).subscribeDefault(
            activity,
            {
                it?.let { bean ->
                    val secret = bean.secret
                    if (!secret.isNullOrEmpty()) {
                        view.initOneKeyLoginSDK(secret)
                    } else {
                        //跳转至登录界面
                        view.startToLoginActivity()
                    }
                } ?: view.startToLoginActivity()
            },
            { _, _ ->
                view.startToLoginActivity()
            }
        )
    }

    /**
     * 通过token一键登录
     *
     * @param token 已取号成功获取的token
     */
    fun oneKeyLogin(token: String) {
        val locationInfoBean = KVCacheUtils.locationData
        val params = mutableMapOf<String, Any?>()
        params["token"] = token
        // The city comes from the cached location and may be absent, and the whole map is
        // encrypted before it is sent.
        params["city_name"] = locationInfoBean?.cityName.formatNullString()
        params["channel"] = ChannelUtils.getChannelName()
        model.oneKeyLogin(
            params.encrypt(),
            view
        ).subscribeDefault(
            activity,
            {
                it?.let { loginDataBean ->
                    if ("1" == loginDataBean.state.formatNullString()) {
                        registeredSucceed(loginDataBean.id.formatNullString())
                    }
                    KVCacheUtils.token = loginDataBean.token.formatNullString()
                    LoginUtils.login(
                        loginDataBean.id.formatNullString(),
                        loginDataBean.mobile.formatNullString()
                    )
                    // quitOneKeyLogin runs on every outcome in this method, always before back or
                    // startToLoginActivity.
                    view.quitOneKeyLogin()
                    view.back()
                } ?: run {
                    showToast(R.string.one_key_login_error)
                    view.quitOneKeyLogin()
                    view.startToLoginActivity()
                }
            },
            { _, errMsg ->
                showToast(errMsg)
                view.quitOneKeyLogin()
                view.startToLoginActivity()
            }
        )
    }

    /**
     * 注册成功
     */
    private fun registeredSucceed(userId: String) {
        // The lookup order is the in-memory value, then the cached value, then a fresh OAIDHelper
        // request.
        if (AppApplication.oaid.isNotBlank()) {
            uploadOAIDFromLogin(AppApplication.oaid, userId)
        } else if (KVCacheUtils.oaid.isNullOrEmpty().not()) {
            uploadOAIDFromLogin(KVCacheUtils.oaid.formatNullString(), userId)
        } else {
            OAIDHelper { oaid ->
                view.runOnUiThread {
                    // The value is stored in both places, so a later call takes one of the first
                    // two branches instead of querying again.
                    AppApplication.oaid = oaid.formatNullString()
                    KVCacheUtils.oaid = oaid.formatNullString()
                    uploadOAIDFromLogin(oaid.formatNullString(), userId)
                }
            }.getOAID(activity!!)
        }
    }

    /**
     * 登录成功时上传OAID
     */
    private fun uploadOAIDFromLogin(oaid: String, userId: String) {
        val params = mutableMapOf<String, Any?>()
        params["oaid"] = oaid
        params["user_id"] = userId
        // Both callbacks are empty, so the upload result never changes the login flow.
        model.uploadOAIDFromLogin(params.encrypt(), view).subscribeDefault(
            activity,
            {

            },
            { _, _ ->

            }
        )
    }
}
