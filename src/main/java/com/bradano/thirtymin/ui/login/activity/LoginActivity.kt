/*
 * Drives the phone-number login screen: it styles the hint and agreement text, tracks whether the
 * agreement box is ticked and whether a code was sent, and exposes the phone, the code and those
 * two flags through the LoginView getters. Tapping the get-code label checks that the phone is 11
 * characters and opens LoginVerificationActivity. Only when that screen returns RESULT_OK is
 * codeSent set and the 60-second TimeCount started, which locks the label until it finishes. The
 * login itself is handed to the presenter. After registration, registeredSucceed looks for an OAID
 * in memory, then in the cache, then through OAIDHelper, and uploads it.
 */
package com.bradano.thirtymin.ui.login.activity

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showSystemToast
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.common.extension.gone
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityLoginBinding
import com.bradano.thirtymin.ui.login.presenter.LoginPresenter
import com.bradano.thirtymin.ui.login.view.LoginView
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.OAIDHelper

class LoginActivity : BaseMvpActivity<LoginPresenter, ActivityLoginBinding>(), LoginView,
    View.OnClickListener {

    /**
     * Toggled by the iv_select tap and read through isSelectProtocol; it starts false, so every
     * new instance begins with the agreement unticked.
     */
    private var selectProtocol = false
    /**
     * Set only in the verification result callback and not reset in this class, so after one
     * success isGetCode returns true for the rest of this instance.
     */
    private var codeSent = false    // 验证码发送状态
    /**
     * Created in initData, then cancelled and nulled in onDestroy; the null-safe calls turn a
     * result that arrives while it is null into a no-op.
     */
    private var timeCount: TimeCount? = null

    /**
     * Registered as a property initializer because the Activity Result API rejects registration
     * once the activity is STARTED; a non-OK result, such as the user backing out, leaves codeSent
     * and the timer untouched.
     */
    private val startLoginVerificationActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                showToast(R.string.verification_code_succeed)
                codeSent = true
                timeCount?.start()
            }
        }

    override fun getViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun getPresenter() = LoginPresenter().apply { setView(this@LoginActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        // Colors characters 0 to 2 of the tip text (the end index 3 is exclusive); text shorter
        // than three characters would make setSpan throw.
        binding.tvLoginRegisterTips.apply {
            val ss =
                SpannableString(getTextString(binding.tvLoginRegisterTips))
            val colorSpan = ForegroundColorSpan(resIdToColorId(R.color.orange_FF6B50))
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 表示再开始及结束的位置增加文本不会扩展行为；
            // Spanned.SPAN_EXCLUSIVE_INCLUSIVE 表示会扩展
            ss.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = ss
        }

        binding.tvProtocol.apply {
            val ssb = SpannableStringBuilder(getTextString(binding.tvProtocol))
            //服务协议
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startToActivity(WebViewActivity::class.java, Bundle().apply {
                        putString("article_id", "4")
                        putString("title", resIdToString(R.string.service_protocol))
                    })
                }

                // Uses the paint's link color and drops the default underline; super runs first so
                // the rest of the default link styling still applies.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 隐私政策
            ssb.setSpan(object : ClickableSpan() {
                // This second link spans characters 14 to 19, so index 13, between the two links,
                // is neither clickable nor recolored.
                override fun onClick(widget: View) {
                    startToActivity(WebViewActivity::class.java, Bundle().apply {
                        putString("article_id", "5")
                        putString("title", resIdToString(R.string.privacy_policy))
                    })
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val colorSpan = ForegroundColorSpan(resIdToColorId(R.color.orange_FF674E))
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 表示再开始及结束的位置增加文本不会扩展行为；
            // Spanned.SPAN_EXCLUSIVE_INCLUSIVE 表示会扩展
            ssb.setSpan(colorSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Each range needs its own ForegroundColorSpan instance, because calling setSpan again
            // with the same span object moves it instead of adding a second copy.
            ssb.setSpan(ForegroundColorSpan(resIdToColorId(R.color.orange_FF674E)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            movementMethod = LinkMovementMethod.getInstance()  //必须设置 否则点击无效
            text = ssb
        }
    }

    override fun initData() {
        // Sets a 60000 ms total with 1000 ms steps; each onTick shows the whole seconds left (for
        // example, 42500 ms shows as 42s), and onFinish unlocks the label.
        timeCount = TimeCount(60000, 1000)
        // Sends the DefaultLogin tracking event once each time the screen initializes its data.
        EventTrackingUtils.uploadEventTracking("DefaultLogin")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).apply {
            // titleBar pads the custom title view by the status bar height so it is not drawn
            // under the immersive status bar.
            titleBar(binding.clTitleView)
        }.init()
    }

    override fun addListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ivPhoneClear.setOnClickListener(this)
        binding.tvGetVerificationCode.setOnClickListener(this)
        binding.ivSelect.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        // Shows the clear icon only while the phone field has text; setText("") from the clear
        // button also triggers this watcher, so clearing the field hides the icon again.
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.ivPhoneClear.visible()
                } else {
                    binding.ivPhoneClear.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> back()
            R.id.iv_phone_clear -> binding.etPhone.setText("")
            R.id.iv_select -> {
                selectProtocol = !selectProtocol
                if (selectProtocol) {
                    binding.ivSelect.setImageResource(R.drawable.ic_common_selected)
                } else {
                    binding.ivSelect.setImageResource(R.drawable.ic_common_unselected)
                }
            }
            R.id.tv_get_verification_code -> requestVerificationCode()
            // Login runs in the presenter; the getters below are the LoginView methods through
            // which this screen's input is exposed.
            R.id.btn_login -> activityPresenter.login()
        }
    }

    /**
     * 获取验证码
     */
    private fun requestVerificationCode() {
        // The input is trimmed first, so spaces alone count as blank; length is the only format
        // check, so a 10-character entry is rejected with the format toast.
        val phone = binding.etPhone.text.toString().trim()
        if (phone.isBlank()) {
            showToast(R.string.login_phone_tips)
        } else {
            if (phone.length!=11){
                showToast(R.string.please_input_right_phone)
                return
            }
            // The result returns to startLoginVerificationActivityForResult, and that callback,
            // not this method, starts the countdown.
            startToActivityForResult(
                LoginVerificationActivity::class.java, startLoginVerificationActivityForResult,
                Bundle().apply {
                    putString("phone", phone)
                }
            )
        }
    }


    /**
     * Reads the field on every call rather than caching the number passed to verification.
     */
    override fun getPhone() = binding.etPhone.text.toString().trim()

    override fun getCode() = binding.etVerificationCode.text.toString().trim()

    override fun isGetCode() = codeSent

    override fun isSelectProtocol() = selectProtocol


    /**
     * 注册成功
     */
    override fun registeredSucceed(userId: String) {
        // Uses the in-memory OAID first, then the cached one, and asks OAIDHelper only if both are
        // empty; every branch ends in uploadOAIDFromLogin with the same userId.
        if (AppApplication.oaid.isNotBlank()) {
            activityPresenter.uploadOAIDFromLogin(AppApplication.oaid, userId)
        } else {
            if (KVCacheUtils.oaid.isNullOrEmpty()) {
                // The helper's callback result is moved to the UI thread; the id passes through
                // formatNullString and is stored in both AppApplication and KVCacheUtils, so later
                // calls take one of the earlier branches.
                val helper = OAIDHelper { id -> /*获取移动设备标识及应用唯一标识。*/
                    runOnUiThread {
                        KVCacheUtils.isHomeGetOAID = true
                        AppApplication.oaid = formatNullString(id)
                        KVCacheUtils.oaid = formatNullString(id)
                        activityPresenter.uploadOAIDFromLogin(formatNullString(id), userId)
                    }
                }
                helper.getOAID(context!!)
            } else {
                activityPresenter.uploadOAIDFromLogin(formatNullString(KVCacheUtils.oaid), userId)
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // When ActivityManager reports zero active activities after this one stops, a system toast
        // shows the risk tips.
        if (ActivityManager.getActivityActiveCount() == 0) {
            showSystemToast(getString(R.string.risk_tips))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to the binding after the screen is
        // destroyed.
        timeCount?.cancel()
        timeCount = null
    }


    /**
     * An inner class, so the ticks can reach the activity's binding and its resource helpers.
     */
    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Clickability is set to false on every tick, so the label stays locked for the whole
            // countdown.
            binding.tvGetVerificationCode.isClickable = false
            binding.tvGetVerificationCode.text =
                "${resIdToString(R.string.send_again)} (${millisUntilFinished / 1000}s)"
            binding.tvGetVerificationCode.setTextColor(resIdToColorId(R.color.orange_B3FF5A4B))
        }

        override fun onFinish() {
            binding.tvGetVerificationCode.isClickable = true
            binding.tvGetVerificationCode.text = resIdToString(R.string.send_again)
            binding.tvGetVerificationCode.setTextColor(resIdToColorId(R.color.orange_FF5A4B))
        }
    }

    override fun setTitle() = R.string.login

    override fun isHideTitleBar() = true
}
