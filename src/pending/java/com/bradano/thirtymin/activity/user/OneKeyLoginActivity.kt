/*
 * Runs a one-tap phone-number login with the number-auth SDK. Control passes through three
 * asynchronous steps: initView fetches a secret; init uses it to configure the helper and request
 * a login token; ctrlCode then handles each result code. On success, the SDK token is exchanged
 * with the server for a user id and mobile number, which are saved. On any unhandled result code,
 * the user is sent to password login instead. Clicks on agreement names in the auth page open the
 * matching article or web page.
 */
package com.bradano.thirtymin.activity.user

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.base.BaseTranslucentRXActivity
import com.bradano.thirtymin.bean.LoginBean
import com.bradano.thirtymin.bean.SecretBean
import com.bradano.thirtymin.businessmodule.utils.ChannelUtils
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.MyReviceManager
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * 一键登录
 */
class OneKeyLoginActivity : BaseTranslucentRXActivity(){
    /**
     * Assigned only in init, which runs after the secret request returns, so it may still be unset
     * when onDestroy runs.
     */
    private lateinit var mPhoneNumberAuthHelper: PhoneNumberAuthHelper
    private lateinit var mTokenResultListener: TokenResultListener
    /**
     * Set after the first unhandled result code, so later codes cannot open LoginActivity a second
     * time.
     */
    private var isFinish = false

    override fun initView(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        getSecret()

        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(this, "login_register")
    }

    private fun getSecret() {
        val observer = object : RxHttpObserver<SecretBean>(this,SecretBean::class.java) {
            override fun onResult(result: SecretBean?) {
                result?.let {
                    // A null response means init never runs, so no login page appears and the
                    // helper stays uninitialized.
                    init(result.data.secret)
                }
            }
        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_NO)
        observer.requestStar()
        NetModel.getSecret().subscribe(observer)
    }

    private fun init(secret: String) {
        // 获取上下文创建SDK实例
        val mContext = this
        // 创建一键登录监听器
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                // ctrlCode finishes the activity and starts others, so the parsed result is
                // handled on the UI thread.
                runOnUiThread {
                    closeProgress()
                    var tokenRet: TokenRet? = null
                    try {
                        tokenRet = JSON.parseObject(ret, TokenRet::class.java)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // A result that fails to parse is only logged. The progress indicator is
                    // already closed, but the activity stays open.
                    if (tokenRet == null) {
                        return@runOnUiThread
                    }
                    ctrlCode(tokenRet)
                }
            }

            override fun onTokenFailed(ret: String) {
                runOnUiThread {
                    closeProgress()
                    // On failure the auth page's own loading indicator is also hidden before the
                    // code is routed.
                    mPhoneNumberAuthHelper.hideLoginLoading()
                    var tokenRet: TokenRet? = null
                    try {
                        tokenRet = JSON.parseObject(ret, TokenRet::class.java)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (tokenRet == null) {
                        return@runOnUiThread
                    }
                    ctrlCode(tokenRet)
                }
            }
        }

        // 获取一键登录实例
        mPhoneNumberAuthHelper =
            PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener)
        // 设置一键登录监听器
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener)
        mPhoneNumberAuthHelper.setLoggerEnable(true)
        // 配置 SDK 密钥
        mPhoneNumberAuthHelper.setAuthSDKInfo(secret)
        // 检查当前网络环境是否可用，异步返回检查结果，检查当前终端是否支持号码认证及检查运营商网络配置
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
        // 配置授权页控件元素、屏幕方向及控件点击事件回调
        configLoginTokenPort()
        // Closed again in either token callback once a result arrives.
        starProgress()
        //启动授权页（一键登录流程）
        mPhoneNumberAuthHelper.getLoginToken(mContext, 5000)
    }

    /**
     * 判断一键登录
     */
    fun ctrlCode(tokenRet: TokenRet) {
        // Every code the SDK reports passes through here, from both the success and the failure
        // listener.
        when (tokenRet.code) {
            // The SDK token is traded for a session. The request sends the token, the city_name
            // saved in ShareUtil and the app channel.
            ResultCode.CODE_SUCCESS -> {
                mPhoneNumberAuthHelper.quitLoginPage()
                val token = tokenRet.token
                val observer = object : RxHttpObserver<LoginBean>(this,LoginBean::class.java){
                    override fun onResult(result: LoginBean?) {
                        // Login state is stored in LoginUtil and in BaseApplication's static
                        // fields, then broadcast, before the activity finishes. A null result
                        // leaves the user on this screen.
                        result?.let {
                            LoginUtil.isLogin(this@OneKeyLoginActivity.activityContext)
                            LoginUtil.LoginOK(this@OneKeyLoginActivity.activityContext,it.data.id.toString(),it.data.mobile)
                            BaseApplication.user_id = it.data.id.toString()
                            BaseApplication.user_phone = it.data.mobile
                            MyReviceManager.getInstance().sendLoginMessage(this@OneKeyLoginActivity.activityContext)
                            finish()
                        }
                    }
                }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
                observer.requestStar()
                NetModel.loginByToken(
                    token,
                    ShareUtil(this).GetContent("city_name"),
                    ChannelUtils.getChannel(this)
                ).subscribe(observer)
            }
            // These two progress codes are matched explicitly and ignored. Without them they would
            // fall into else and redirect to password login.
            ResultCode.CODE_START_AUTHPAGE_SUCCESS -> {}
            ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS -> {}
            // Cancelling closes both this activity and the SDK auth page.
            ResultCode.CODE_ERROR_USER_CANCEL -> {
                finish()
                mPhoneNumberAuthHelper.quitLoginPage()
            }
            else -> {
                if (!isFinish) {
                    mPhoneNumberAuthHelper.quitLoginPage()
                    val bundle = Bundle()
                    bundle.putString("TYPE", "TYPE_PASSWORD")
                    openActivity(LoginActivity::class.java, bundle)
                    finish()
                }
                isFinish = true
            }
        }
    }


    private fun configLoginTokenPort() {
        val mPhoneNumberAuthHelper = mPhoneNumberAuthHelper
        // Clears any custom views registered earlier before the new UI config is applied.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig()
        // Only API 26 gets SCREEN_ORIENTATION_BEHIND, which follows the activity beneath. Every
        // other level is locked to sensor portrait.
        val oriend: Int =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_BEHIND
            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        mPhoneNumberAuthHelper.setUIClickListener { code, _, obj ->
            when (code) {
                "700004" -> {
                    // For click code 700004, the "name" field of the event object chooses the
                    // target page.
                    val description = obj.getString("name")
                    if (!TextUtils.isEmpty(description) && (description.contains("联通") || description.contains(
                            "移动"
                        ) || description.contains("电信") || description.contains("天翼"))
                    ) {
                        if (description.contains("联通")) {
                            PhoneArticleActivity.start(this@OneKeyLoginActivity, "2")
                        } else if (description.contains("移动")) {
                            PhoneArticleActivity.start(this@OneKeyLoginActivity, "1")
                        } else {
                            DianXinActivity.start(this@OneKeyLoginActivity)
                        }
                    } else {
                        // Names must equal these strings exactly, brackets included. Any other
                        // name is ignored.
                        when (description) {
                            "《隐私协议》" -> {
                                val intent = Intent()
                                intent.setClass(
                                    this@OneKeyLoginActivity,
                                    WebViewActivity::class.java
                                )
                                // The type and title extras for WebViewActivity differ only by
                                // agreement: "5" for the privacy agreement and "4" for the service
                                // agreement.
                                intent.putExtra("type", "5")
                                intent.putExtra("title", getString(R.string.privacy_policy))
                                startActivity(intent)
                            }
                            "《服务协议》" -> {
                                val intent = Intent()
                                intent.setClass(
                                    this@OneKeyLoginActivity,
                                    WebViewActivity::class.java
                                )
                                intent.putExtra("type", "4")
                                intent.putExtra("title", getString(R.string.service_protocol))
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
        // The agreement names here are the same bracketed strings matched by the click handler
        // above, so changing one requires changing the other.
        mPhoneNumberAuthHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(18)
                .setLogBtnBackgroundPath("shape_one_key_login_bg")
                .setSwitchAccText("手机验验证码登录")
                .setSwitchAccTextSize(14)
                .setAppPrivacyOne("《服务协议》", "https://www.baidu.com")
                .setAppPrivacyTwo("《隐私协议》", "https://www.baidu.com")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#316EF6"))
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setNavText("")
                .setNavReturnImgPath("authsdk_return_bg_gray")
                .setNavColor(Color.WHITE)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckboxHidden(false)
                .setUncheckedImgPath("authsdk_login_normal")
                .setCheckedImgPath("authsdk_login_selected")
                .setLogoImgPath("one_key_logo")
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setScreenOrientation(oriend)
                .create()
        )
    }

    override fun onStop() {
        super.onStop()
        // When BaseApplication.activityCount reads zero at this point, a long risk_tips toast is
        // shown.
        if(BaseApplication.activityCount == 0){
            Toast.makeText(this@OneKeyLoginActivity, getString(R.string.risk_tips), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        // The check avoids the exception that reading an unset lateinit would throw if the
        // activity closes before the secret arrives.
        if (::mPhoneNumberAuthHelper.isInitialized) {
            // Clears both listeners so the helper no longer calls back into this destroyed
            // activity.
            mPhoneNumberAuthHelper.setAuthListener(null)
            mPhoneNumberAuthHelper.setUIClickListener(null)
        }
        super.onDestroy()
    }
}
