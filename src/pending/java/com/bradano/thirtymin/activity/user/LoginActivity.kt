/*
 * Phone-number login screen that hands off to OneKeyLoginActivity by default and stays open only
 * when started with TYPE set to TYPE_PASSWORD. When it stays, init builds the agreement text with
 * two tappable links and wires an image toggle whose state gates login. onViewClick routes taps:
 * the verification button opens LoginVerificationActivity, and an OK result for request code 1
 * reveals the code field and starts a countdown. The get-code button requests a code, and the
 * login button posts the phone, code, stored city name and channel through ApiImpl. A successful
 * login stores the user id and phone in LoginUtil and BaseApplication, sends a login message, then
 * finishes or opens MainActivity.
 */
package com.bradano.thirtymin.activity.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.VerificationBean
import com.bradano.common.utils.ShareUtil
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.MainActivity
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.login.LoginVerificationActivity
import com.bradano.thirtymin.businessmodule.utils.ChannelUtils
import com.bradano.thirtymin.utils.CountdownUtils
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.MyReviceManager

import kotlinx.android.synthetic.main.act_login.*

import org.json.JSONObject

/**
 * 登录页面
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Agreement checkbox state, flipped by the iv_select listener in init; the btn_login branch
     * refuses to proceed while it is false, and every new instance starts with it false.
     */
    private var isSelect = false
    /**
     * Values expected in the "TYPE" bundle extra; onCreate compares only against TYPE_PASSWORD, so
     * TYPE_ONE_KEY is in effect the fallback for any other value.
     */
    companion object {
        // 一键登录
        const val TYPE_ONE_KEY = "TYPE_ONE_KEY"
        // 密码登录
        const val TYPE_PASSWORD = "TYPE_PASSWORD"
    }

    override fun setLayout(): Int {
        return R.layout.act_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle and a missing key both yield TYPE_ONE_KEY, so this screen stays only
        // when the caller passes TYPE_PASSWORD explicitly.
        val type = bundle?.getString("TYPE", "TYPE_ONE_KEY") ?: "TYPE_ONE_KEY"
        if (type != TYPE_PASSWORD) {
            // 一键登录
            openActivity(OneKeyLoginActivity::class.java)
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(this, "login_register")
            // Finishing right after the redirect keeps this screen from sitting beneath the
            // one-key screen in the back stack.
            finish()
        }
    }

    override fun loadData() {

    }

    override fun init() {

        loadAagin()

        //设置协议颜色
        val builder = SpannableStringBuilder()
        // Offsets used by the spans below: indexes 7 to 12 hold the first bracketed title and 14
        // to 19 the second. setSpan ends are exclusive, so the ranges 7..13 and 14..20 cover them
        // exactly, and 20 is the string's full length.
        builder.append("我已阅读并同意《服务协议》和《隐私政策》")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.setClass(this@LoginActivity, WebViewActivity::class.java)
                // The "type" extra is "4" here and in the tv_xieyi branch of onViewClick, both
                // titled as the service agreement, while the privacy link below sends "5".
                intent.putExtra("type", "4")
                intent.putExtra(
                    "title",
                    getString(R.string.service_protocol)
                )
                this@LoginActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Uses the paint's link color and removes the underline; a ForegroundColorSpan is
                // also set on the same range further down.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.setClass(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "type",
                    "5"
                )
                intent.putExtra(
                    "title",
                    getString(R.string.privacy_policy)
                )
                this@LoginActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
        builder.setSpan(clickableSpan1, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpan2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#1E90FF"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#1E90FF"))


        builder.setSpan(colorSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        builder.setSpan(colorSpan2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_xieyi.text = builder
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpans.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance())

        iv_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Each tap flips isSelect and swaps the drawable to match, so the icon and the
                // flag stay in step.
                isSelect = !isSelect
                if (isSelect) {
                    iv_select.setImageResource(R.drawable.authsdk_login_selected)
                } else {
                    iv_select.setImageResource(R.drawable.authsdk_login_normal)
                }
            }

        })
    }

    override fun setTopTitle(): String {
        return "登录"
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * Compares the tapped view against each synthetic widget in turn; each branch checks the phone
     * field first and returns early with a toast if it fails.
     */
    fun onViewClick(view: View?) {
        super.onClick(view)

        if (view == tv_GetYZM) {
            val et_phone_strs = et_phone.text.toString()
            val et_phone_str = et_phone_strs.trim()
            if (TextUtils.isEmpty(et_phone_str)) {
                showToast(getString(R.string.please_et_tel))
                return
            }

            getCode(et_phone_str)
        }

        if (view == tv_verification) {
            val phoneNum = et_phone.text.toString().trim()
            // Unlike the get-code branch, this path also requires exactly 11 characters after
            // trimming; for example, "138 0013 8000" fails because its inner spaces survive trim
            // and make 13 characters.
            if (phoneNum.isBlank()) {
                showToast(getString(R.string.please_et_tel))
                return
            }
            if (phoneNum.length != 11) {
                showToast(getString(R.string.please_et_right_tel))
                return
            }
            val verIntent = Intent(this, LoginVerificationActivity::class.java)
            verIntent.putExtra("phone", phoneNum)
            // Request code 1 is the value onActivityResult checks before revealing the code input.
            startActivityForResult(verIntent, 1)
        }

        // 短信登录
        if (view == btn_login) {
            val phone_strs = et_phone.text.toString()
            val phone_str = phone_strs.trim()
            val yzm = et_code.text.toString()
            val yzm_Str = yzm.trim()

            if (TextUtils.isEmpty(phone_str)) {
                showToast(getString(R.string.please_et_tel))
                return
            }

            if (TextUtils.isEmpty(yzm_Str)) {
                showToast(getString(R.string.please_et_yzm))
                return
            }
            // Checked after both field checks, so empty input is reported before a missing
            // agreement.
            if (!isSelect) {
                showToast("请同意服务条款")
                return
            }

            login(phone_str, yzm_Str)

        }
        if (view == tv_xieyi) { //登录协议
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", " 用户协议")
            intent.putExtra("type", "4")
            startActivity(intent)
        }
    }

    /**
     * 登录
     */
    private fun login(phoneNum: String, yzmStr: String) {
        val share = ShareUtil(this)
        // The city name is read from ShareUtil under "city_name" and sent with the login request
        // together with the channel from ChannelUtils.
        val city_nameString = share.GetContent("city_name")
        onDialogStart()
        ApiImpl(this)
            .loginAccount(phoneNum, yzmStr, city_nameString, ChannelUtils.getChannel(this))
            .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
                override fun onSuccess(type: String?, data: Any?) {
                    // Only a callback whose type is "userId" counts as a login, and its data is
                    // taken as the user id string; any other type just closes the dialog.
                    if (type == "userId") {
                        val s = data as String
                        LoginUtil.isLogin(activity)

                        LoginUtil.LoginOK(activity, s, phoneNum)
                        BaseApplication.user_id = s
                        BaseApplication.user_phone = phoneNum
                        MyReviceManager.getInstance().sendLoginMessage(activity)

                        // The launching intent's "type" extra decides navigation: "logout" opens
                        // MainActivity without finishing this screen, while any other value or
                        // none finishes it.
                        if (intent.getStringExtra("type") != null) {
                            if (intent.getStringExtra("type") == "logout") {
                                openActivity(MainActivity::class.java)
                            } else {
                                finish()
                            }
                        } else {
                            finish()
                        }
                    }
                    // Runs for every success callback, matched or not, and closes the dialog
                    // opened by onDialogStart before the request.
                    onDialogEnd()
                }

                override fun onError(message: String?) {
                    showToast(message)
                    onDialogEnd()
                }

                override fun onFailure(code: Int, message: String?) {
                    showToast(message)
                    onDialogEnd()
                }

            })
    }

    /**
     * 获得验证码
     */
    private fun getCode(phoneNum: String) {
        ApiImpl(this).getCode(phoneNum, "").setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(type: String?, data: Any?) {
                // The countdown is attached to tv_GetYZM only on success; on error or failure the
                // message is shown and the button is left unchanged.
                CountdownUtils(tv_GetYZM).startCountdown()
                onDialogEnd()
            }

            override fun onError(message: String?) {
                showToast(message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(message)
                onDialogEnd()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 swaps the verification button for the code field
        // and get-code button, then starts the countdown.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            tv_verification.visibility = View.GONE
            et_code.visibility = View.VISIBLE
            tv_GetYZM.visibility = View.VISIBLE
            showToast("验证码已经发送~")
            CountdownUtils(tv_GetYZM).startCountdown()
        }
    }

    /**
     * Handles only ret 0: it maps the whole object to VerificationBean with Gson and sends
     * getCheck only when appid and randstr are both non-empty. On success it reveals the same code
     * inputs that onActivityResult does, and any JSON or parse exception is printed and otherwise
     * ignored.
     */
    private fun handleCallback(misc: JSONObject) {
        try {
            val ret = misc.getInt("ret")
            when (ret) {
                0 -> {
                    val gson = Gson()
                    val verificationData = gson.fromJson(misc.toString(), VerificationBean::class.java)
                    val appId = verificationData.appid
                    val randStr = verificationData.randstr
                    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(randStr)) {
                        val ticket = verificationData.ticket
                        ApiImpl(this).getCheck(ticket, randStr).setiRequestListener(object : RequestBean.IRequestListener<Any> {
                            override fun onSuccess(type: String?, data: Any?) {
                                tv_verification.visibility = View.GONE
                                et_code.visibility = View.VISIBLE
                                tv_GetYZM.visibility = View.VISIBLE
                            }

                            override fun onError(message: String?) {
                                showToast(message)
                            }

                            override fun onFailure(code: Int, message: String?) {
                                showToast(message)
                            }

                        })
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Shows the risk_tips toast when BaseApplication.activityCount is zero at the moment this
        // screen stops.
        if (BaseApplication.activityCount == 0) {
            Toast.makeText(this, getString(R.string.risk_tips), Toast.LENGTH_LONG).show()
        }
    }
}
