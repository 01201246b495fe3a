/*
 * Lets the signed-in user cancel their account by showing partly bolded notice text, a link to the
 * cancellation agreement and a submit button. Submit opens a confirmation dialog. Its confirm
 * callback calls logoffAccount, which sends the user id through AppModel with a loading indicator.
 * Only on success does it log out, remove SettingActivity and close this screen. initData is empty
 * because nothing is loaded before the user acts.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivityLogoffAccountBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.LoginUtils

class LogoffAccountActivity : BaseActivity<ActivityLogoffAccountBinding>(),
    View.OnClickListener {

    override fun setTitle(): Int {
        return R.string.logoff_account
    }

    override fun getViewBinding(): ActivityLogoffAccountBinding {
        return ActivityLogoffAccountBinding.inflate(layoutInflater)
    }

    /**
     * Each tip is bolded from its first character up to, but not including, its first 。; e.g.
     * "ABC。DEF" gives indexOf 3 and bolds "ABC". The tip text has to contain a 。 for the span end
     * to be valid.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.tvLogoffAccountTips2.run {
            val string = getTextString()
            text = SpannableString(string).apply {
                setSpan(StyleSpan(Typeface.BOLD),0,string.indexOf("。"),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        binding.tvLogoffAccountTips3.run {
            val string = getTextString()
            text = SpannableString(string).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, string.indexOf("。"), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    override fun addListener() {
        // A single listener serves both views, and onClick tells them apart by view id.
        arrayOf<View>(binding.tvLogoffAccountTips,binding.btnSubmit).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_logoff_account_tips -> {
                //打开注销协议
                startToActivity(WebViewActivity::class.java, Bundle().apply {
                    // WebViewActivity receives the article id and the page title as bundle
                    // strings.
                    putString("article_id", "11")
                    putString("title", R.string.logoff_agreement.resIdToString())
                })
            }
            R.id.btn_submit -> {
                //提交注销账号
                DialogUtils.showNormalDialog(context, R.string.logoff_account_dialog_tips.resIdToString()){
                    // The request is sent only from the dialog's confirm callback.
                    logoffAccount()
                }
            }
        }
    }

    private fun logoffAccount() {
        // Only the current user id is sent, and it is passed through encrypt() before reaching
        // AppModel.
        val map = mutableMapOf("user_id" to AppApplication.getUserId())
        // Logout and closing the screens run only in onSuccess, so the local session is kept
        // unless the call succeeds.
        AppModel().logoffAccount(map.encrypt(), this)
            .subscribeLoading(activity, onSuccess = {
                //退出账号
                LoginUtils.logout(activity)
                //关闭设置页面
                ActivityManager.removeTaskForActivity(SettingActivity::class.java)
                back()
            })
    }

    /**
     * Left empty, since the screen's content comes from the layout and from initView.
     */
    override fun initData() {

    }
}
