/*
 * Handles phone-and-code login and binding a device OAID to a user. login reads the inputs from
 * the view, checks them in a fixed order, and builds an encrypted request map. The model call runs
 * with a loading subscription. On a non-null response it stores the token, records the login
 * through LoginUtils and closes the view.
 */
package com.bradano.thirtymin.ui.login.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils

class LoginPresenter : BasePresenter<LoginActivity>() {

    fun login() {
        val phone = view.getPhone()
        val code = view.getCode()
        val isGetCode = view.isGetCode()
        val isSelectProtocol = view.isSelectProtocol()
        if (phone.isBlank()) {
            showToast(R.string.login_phone_tips)
            return
        }
        // Only the length is checked, not the digits, so a 10-character number is rejected and any
        // 11 characters pass.
        if (phone.length != 11) {
            showToast(R.string.please_input_right_phone)
            return
        }
        if (code.isBlank()) {
            showToast(R.string.verification_code_tips)
            return
        }
        // Each failed check shows one toast and returns, so only the first problem in this order
        // is reported.
        if (!isGetCode) {
            showToast(R.string.verification_code_send_tips)
            return
        }
        if (!isSelectProtocol) {
            showToast(R.string.select_protocol_tips)
            return
        }
        // The city_name key is sent even when no location is cached.
        val locationData = KVCacheUtils.locationData

        val map = mutableMapOf(
            "mobile" to phone,
            "code" to code,
            "city_name" to formatNullString(locationData?.cityName),
            "channel" to ChannelUtils.getChannelName()
        )

        model.login(map.encrypt(), view)
            .subscribeLoading(activity, onSuccess = {
                if (null != it) {
                    // A state of "1" marks a new user, so registeredSucceed runs only for
                    // first-time logins, before the token is saved.
                    if ("1" == formatNullString(it.state)) {
                        view.registeredSucceed(formatNullString(it.id))
                    }
                    KVCacheUtils.token = formatNullString(it.token)
                    LoginUtils.login(formatNullString(it.id), formatNullString(it.mobile))
                    view.back()
                }
            })
    }

    //将设备的OAID与用户ID绑定
    fun uploadOAIDFromLogin(oaid: String, userId: String) {
        val map = mutableMapOf("oaid" to oaid, "user_id" to userId)

        // Both the success handler and the error handler do nothing, so the result of the upload
        // is ignored.
        model.uploadOAIDFromLogin(map.encrypt(), view)
            .subscribeDefault(activity, {}, { _, _ -> })
    }

}
