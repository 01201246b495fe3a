/*
 * Runs one-key phone-number login through PhoneNumberAuthHelper, with a fallback to LoginActivity.
 * initData asks the presenter for the SDK key, and initOneKeyLoginSDK receives it, registers it
 * and starts an environment check. The SDK reports every step back through tokenResultListener. A
 * passed check (600024) styles the auth page and requests a login token. A token (600000) goes to
 * the presenter. Back, switch-account and error codes close the page with quitOneKeyLogin, then
 * either finish or open LoginActivity. Taps on agreement links come back through onClick and open
 * WebViewActivity.
 */
package com.bradano.thirtymin.ui.login.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.annotation.DimenRes
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.JsonUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.R.color
import com.bradano.thirtymin.R.string
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityOneKeyLoginBinding
import com.bradano.thirtymin.ui.login.bean.OneKeyAgreementClickBean
import com.bradano.thirtymin.ui.login.presenter.OneKeyLoginPresenter
import com.bradano.thirtymin.ui.login.view.OneKeyLoginView
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * description: 一键登录
 */
class OneKeyLoginActivity : BaseMvpActivity<OneKeyLoginPresenter, ActivityOneKeyLoginBinding>(),
    OneKeyLoginView, AuthUIControlClickListener {

    /**
     * 授权登录对象
     */
    var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    override fun getViewBinding(): ActivityOneKeyLoginBinding {
        return ActivityOneKeyLoginBinding.inflate(layoutInflater)
    }

    /**
     * The presenter gets this activity as its OneKeyLoginView, so it can call the view methods
     * below, such as initOneKeyLoginSDK and startToLoginActivity.
     */
    override fun getPresenter(): OneKeyLoginPresenter {
        return OneKeyLoginPresenter().apply {
            setView(this@OneKeyLoginActivity)
        }
    }

    /**
     * Left empty because the visible login page is the SDK's auth page, styled in
     * setNumberAuthUIStyle.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }


    override fun initData() {
        // Starts the chain: the SDK is set up only after initOneKeyLoginSDK is handed this key.
        activityPresenter.getLoginAuthToken()
        EventTrackingUtils.uploadEventTracking("OneKeyLogin")
    }


    /**
     * 跳登录界面
     */
    override fun startToLoginActivity() {
        // Shared fallback for switch-account, the listed failure codes and any parse exception;
        // the loading view is hidden before leaving.
        binding.cvLoading.gone()
        startToActivityAndFinish(LoginActivity::class.java)
    }

    /**
     * 初始化阿里云一键登录 SDK
     *
     * @param token : SDK认证密钥
     */
    override fun initOneKeyLoginSDK(token: String) {
        // The order matters: the key is set before checkEnvAvailable, and the check's result
        // arrives in tokenResultListener, where code 600024 continues the flow.
        phoneNumberAuthHelper =
            PhoneNumberAuthHelper.getInstance(applicationContext, tokenResultListener)
        phoneNumberAuthHelper?.apply {
            reporter?.setLoggerEnable(true)//开启sdk日志
            setAuthSDKInfo(token)//注册密钥信息
            checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)//检测环境
        }
    }

    /**
     * 关闭一键登录
     */
    override fun quitOneKeyLogin() {
        // Both listeners are cleared before quitLoginPage, so no token or click callback reaches
        // this activity afterwards. If the helper was never created, the safe calls make this a
        // no-op.
        phoneNumberAuthHelper?.hideLoginLoading()
        phoneNumberAuthHelper?.setAuthListener(null)
        phoneNumberAuthHelper?.setUIClickListener(null)
        phoneNumberAuthHelper?.quitLoginPage()
    }


    /**
     *
     *阿里云一键登录状态回调listener
     *
     */
    private val tokenResultListener: TokenResultListener by lazy {
        // Created lazily, on first read in initOneKeyLoginSDK. Each callback body is posted with
        // runOnUiThread because it touches the binding, the presenter and activity navigation.
        object : TokenResultListener {
            //成功
            override fun onTokenSuccess(token: String?) {
                runOnUiThread {
                    try {
                        // If the JSON cannot be parsed, or anything below throws, control goes to
                        // the catch, which closes the page and falls back to LoginActivity.
                        val tokenRet: TokenRet = TokenRet.fromJson(token)
                        LogUtils.d("onTokenSuccess = ${tokenRet.code}")
                        // Success codes not listed here are only logged. 600024 (environment
                        // passed) styles the page, then calls getLoginToken with 5000 as its
                        // timeout argument. That call leads first to 600001, when the page is
                        // shown, and then to 600000.
                        when (tokenRet.code) {
                            //获取到授权码
                            "600000" -> {
                                // The carrier token is handed to the presenter, which completes
                                // the login.
                                activityPresenter.oneKeyLogin(tokenRet.token)
                            }

                            //授权页拉起成功
                            "600001" -> {
                                // The auth page now covers the screen, so this activity's own
                                // loader is no longer needed.
                                binding.cvLoading.gone()
                            }

                            //环境检测通过
                            "600024" -> {
                                //一键登录界面设置
                                setNumberAuthUIStyle()
                                //开始登录
                                phoneNumberAuthHelper?.getLoginToken(
                                    applicationContext,
                                    5000
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.d("一键登录错误 onTokenSuccess = $e")
                        quitOneKeyLogin()
                        startToLoginActivity()
                    }
                }
            }

            //失败
            override fun onTokenFailed(error: String?) {
                runOnUiThread {
                    // The SDK's loading indicator is hidden before any failure is decoded, so it
                    // also goes away for codes that no branch below handles.
                    phoneNumberAuthHelper?.hideLoginLoading()
                    try {
                        val tokenRet: TokenRet = TokenRet.fromJson(error)
                        LogUtils.d("onTokenFailed = ${tokenRet.code}")
                        // 700000 (back icon) closes everything without opening LoginActivity.
                        // 700001 (switch account) and the listed errors open LoginActivity. Any
                        // unlisted code is only logged, and the auth page is left as it is.
                        when (tokenRet.code) {
                            //点击返回图标
                            "700000" -> {
                                quitOneKeyLogin()
                                finish()
                            }

                            //切换账号
                            "700001" -> {
                                quitOneKeyLogin()
                                startToLoginActivity()
                            }

                            //其余错误，跳转登录界面
                            "移动网络未开启", "1", "获取鉴权信息失败", "请求超时", "300001",
                            "600002", "600017", "600021", "600023",
                            "600004", "600005", "600006", "600007", "600008", "600009",
                            "600010", "600011", "600012", "600013", "600014", "600015",
                            "600025", "600026",
                            "600030", "600031", "600032", "600033", "600034", "600035", "600036" -> {
                                // Besides numeric SDK codes, this list matches the plain message
                                // strings and "1" as codes.
                                quitOneKeyLogin()
                                startToLoginActivity()
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.d("一键登录错误 onTokenFailed = $e")
                        // A parse failure is handled the same way as a listed error.
                        quitOneKeyLogin()
                        startToLoginActivity()
                    }
                }
            }
        }
    }

    /**
     * 自定义授权页UI
     */
    fun setNumberAuthUIStyle() {
        //竖屏、横屏切换适配
        val orientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Only API 26 exactly gets SCREEN_ORIENTATION_BEHIND, which follows the activity
            // underneath. Every other version is locked to portrait and can rotate between the two
            // portrait directions by sensor.
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Image and background assets are passed by resource name as strings. Both app agreements
        // get empty URLs, so taps on them are matched by name in onClick. Sizes go through
        // getScaleSize. The privacy checkbox starts unchecked.
        phoneNumberAuthHelper?.setAuthUIConfig(
            AuthUIConfig.Builder()
                // 设置状态栏颜色
                .setStatusBarColor(color.white.resIdToColorId())
                // 状态栏文字是否为深色
                .setLightColor(true)
                // 设置导航栏标题文字
                .setNavText("")
                // 设置导航栏颜色
                .setNavColor(color.white.resIdToColorId())
                // 返回键图标
                .setNavReturnImgPath("ic_one_key_login_arrows")
                // 设置logo
                .setLogoImgPath("one_key_logo")
                // 设置logo宽
                .setLogoWidth(getScaleSize(R.dimen.dp_66))
                // 设置logo高
                .setLogoHeight(getScaleSize(R.dimen.dp_66))
                // 设置slogan文字颜色
                .setSloganTextColor(color.gray_999999.resIdToColorId())
                // 设置slogan文字大小
                .setSloganTextSizeDp(getScaleSize(R.dimen.sp_14))
                // 设置号码颜色
                .setNumberColor(color.black.resIdToColorId())
                // 设置号码大小
                .setNumberSizeDp(getScaleSize(R.dimen.sp_30))
                // 设置登录按钮文字
                .setLogBtnText(string.one_key_login_button_text.resIdToString())
                // 设置登录按钮文字颜色
                .setLogBtnTextColor(color.white.resIdToColorId())
                // 设置登录按钮文字大小
                .setLogBtnTextSizeDp(getScaleSize(R.dimen.sp_18))
                // 设置按钮背景
                .setLogBtnBackgroundPath("shape_login_button")
                // 设置按钮高度
                .setLogBtnHeight(getScaleSize(R.dimen.dp_45))
                // 设置登录按钮左右边距
                .setLogBtnMarginLeftAndRight(getScaleSize(R.dimen.dp_37))
                // 设置切换账号文字
                .setSwitchAccText(string.one_key_login_switch_text.resIdToString())
                // 设置切换账号文字颜色
                .setSwitchAccTextColor(color.gray_666666.resIdToColorId())
                // 设置切换账号文字大小
                .setSwitchAccTextSizeDp(getScaleSize(R.dimen.sp_14))
                // 协议(一)
                .setAppPrivacyOne(
                    string.one_key_login_privacy_one.resIdToString(),
                    ""
                )
                // 协议(二)
                .setAppPrivacyTwo(
                    string.one_key_login_privacy_two.resIdToString(),
                    ""
                )
                .setAppPrivacyColor(
                    color.gray_666666.resIdToColorId(), //文字颜色
                    color.orange_FF674E.resIdToColorId()   //协议字体颜色
                )
                .setPrivacyState(false)//默认CheckBox状态
                .setCheckboxHidden(true)
                .setUncheckedImgPath("ic_common_unselected")
                .setCheckedImgPath("ic_common_selected")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setCheckboxHidden(false)
                .setProtocolGravity(Gravity.START)
                .setPrivacyTextSizeDp(getScaleSize(R.dimen.sp_12))
                //Activity进出场动画
                .setAuthPageActIn("in_from_right", "out_to_left")
                .setScreenOrientation(orientation)
                .create()
        )
        // The click listener is registered only here, so onClick fires only after the environment
        // check has passed and the page has been styled.
        phoneNumberAuthHelper?.setUIClickListener(this)
    }

    /**
     * SDK UI click events arrive here. Only 700004 (an agreement tapped) is handled, and every
     * other code is ignored.
     */
    override fun onClick(code: String?, context: Context?, jsonObj: String?) {
        when (code) {
            //用户点击协议
            "700004" -> {
                // The bean's name is compared with the same strings given to setAppPrivacyOne and
                // setAppPrivacyTwo. These two have no URL, so they map to article ids 4 and 5. Any
                // other agreement, such as the vendor terms shown in 《》, opens the url carried in
                // jsonObj.
                val oneKeyAgreementClickBean: OneKeyAgreementClickBean =
                    JsonUtils.jsonToObj(jsonObj, OneKeyAgreementClickBean::class.java)
                when {
                    oneKeyAgreementClickBean.name == string.one_key_login_privacy_one.resIdToString() -> {
                        val bundle = Bundle().apply {
                            putString("article_id", "4")
                            putString("title", string.service_protocol.resIdToString())
                        }
                        startToActivity(WebViewActivity::class.java, bundle)
                    }

                    oneKeyAgreementClickBean.name == string.one_key_login_privacy_two.resIdToString() -> {
                        val bundle = Bundle().apply {
                            putString("article_id", "5")
                            putString("title", string.privacy_policy.resIdToString())
                        }
                        startToActivity(WebViewActivity::class.java, bundle)
                    }

                    else -> {
                        val bundle = Bundle().apply {
                            putString("url", oneKeyAgreementClickBean.url)
                            putString("title", oneKeyAgreementClickBean.name)
                        }
                        startToActivity(WebViewActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    /**
     * 适配根据系统设置字体大小适配自定义控件大小
     *
     * @param dimen 当前适配标准
     *
     */
    private fun getScaleSize(@DimenRes dimen: Int): Int {
        // Example: if dimenResToInt yields 42 and scaledDensity is 3, the result is 14. At font
        // scale 1.3 (scaledDensity 3.9) it is 10, because toInt truncates 10.77. Custom sizes
        // therefore shrink as the system font grows.
        return dimenResToInt(dimen).div(resources.displayMetrics.scaledDensity).toInt()
    }

    override fun back() {
        super.back()
        // Passing zero for both animations removes the exit transition after the base back
        // handling.
        overridePendingTransition(0, 0)
    }

    /**
     * The base title bar is hidden because the SDK page supplies its own navigation bar.
     */
    override fun isHideTitleBar() = true

    override fun setTitle() = R.string.empty_string

}
