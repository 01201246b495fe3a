/*
 * Builds the settings screen. A fixed list of entries, plus two account entries when the user is
 * logged in, is handed to a SettingAdapter. Tapping an entry either opens a web page, opens an
 * activity, or runs an action chosen by its list position. Once the list is set, a version query
 * marks the check-update row and stores whether a newer build exists, and the tap handler reads
 * that flag later. A footer text gets a clickable span that opens the record-filing site in the
 * in-app web view, and logging out asks for confirmation, waits a fixed delay behind a loading
 * dialog, then clears the login and closes the screen.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.common.utils.AppMarketUtils
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivitySettingBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.mine.adapter.SettingAdapter
import com.bradano.thirtymin.ui.mine.bean.SettingItemBean
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.widget.dialog.LoadingDialog

/**
 * description 设置
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>(), OnItemClickListener {

    /**
     * Created on first use and shared by initView (attached to the list), initData (filled), and
     * the click and version callbacks, which index its data directly.
     */
    private val settingAdapter: SettingAdapter by lazy {
        SettingAdapter()
    }

    /**
     * Typed nullable, so each use goes through ?. and is skipped if DialogUtils returned null.
     */
    private val loadingDialog: LoadingDialog? by lazy {
        DialogUtils.loadingDialog(context)
    }

    /**
     * Written only by the version callback and read when row 2 is tapped; it stays false until the
     * response arrives, so an early tap shows the latest-version toast.
     */
    private var showVersionUpdateDialog = false //是否有可更新的版本

    override fun getViewBinding(): ActivitySettingBinding =
        ActivitySettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvSetting.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(0, 0, false))
            adapter = settingAdapter
        }

        //设置TextView的部分文字可以点击
        //首先要设置 TextView 的 MovementMethod 为 LinkMovementMethod 类，否则点击事件无效
        binding.tvBeianLinkText.movementMethod = LinkMovementMethod.getInstance()
        //获取"https://beian.miit.gov.cn"的具体位置
        val textContent = binding.tvBeianLinkText.text
        // The layout text must contain this literal; otherwise indexOf returns -1 and the span
        // range below is invalid.
        val start = textContent.indexOf("https://beian.miit.gov.cn")
        // 25 is the character count of the searched literal, so end points just past it; for
        // example, a match at index 10 gives a span over 10 to 35.
        val end = start + 25
        val spannableString = SpannableStringBuilder(textContent)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the clickable
        // range.
        spannableString.setSpan(SpanClickableSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvBeianLinkText.text = spannableString
    }

    override fun initData() {
        // Order fixes positions: check-update sits at index 2, which onItemClick and
        // getVersionsUpdateInfo address by number. Entries built from only a title have no type
        // and fall through to the position switch.
        val list = mutableListOf(
            SettingItemBean(
                resIdToString(R.string.helper_center),
                WebViewActivity::class.java,
                "webView",
                resIdToString(R.string.helper_center),
                "2"
            ),
            SettingItemBean(
                resIdToString(R.string.copyright_notice),
                WebViewActivity::class.java,
                "webView",
                resIdToString(R.string.copyright_notice),
                "3"
            ),
            SettingItemBean(
                resIdToString(R.string.check_update)
            ),
            SettingItemBean(
                resIdToString(R.string.personal_information_collection_list),
                PersonalInformationCollectionListActivity::class.java,
                "activity"
            ),
            SettingItemBean(
                resIdToString(R.string.third_data_sharing),
                WebViewActivity::class.java,
                "webView",
                resIdToString(R.string.third_data_sharing),
                "53"
            ),
            SettingItemBean(
                resIdToString(R.string.service_protocol),
                WebViewActivity::class.java,
                "webView",
                resIdToString(R.string.service_protocol),
                "4"
            ),
            SettingItemBean(
                resIdToString(R.string.privacy_policy),
                WebViewActivity::class.java,
                "webView",
                resIdToString(R.string.privacy_policy),
                "5"
            )
        ) //配置数据

        //是否已登陆
        if (LoginUtils.isLogin()) {
            // Added only when logged in, giving index 7 (log off account) and index 8 (log out);
            // when logged out the list has 7 rows, so position 8 never occurs.
            list.add(
                SettingItemBean(
                    resIdToString(R.string.logoff_account),
                    LogoffAccountActivity::class.java,
                    "activity"
                )
            )
            list.add(
                SettingItemBean(
                    resIdToString(R.string.logout)
                )
            )
        }
        settingAdapter.setList(list)

        // Must run after setList, because its callback writes into data[2].
        getVersionsUpdateInfo()
    }

    override fun addListener() {
        settingAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val itemBean = settingAdapter.data[position]
        // The type string selects the branch; both typed branches assert clazz is non-null, and
        // untyped rows are handled by position.
        when (itemBean.type) {
            "webView" -> {
                // Passes the item's article id and title under the keys "article_id" and "title".
                startToActivity(itemBean.clazz!!, Bundle().apply {
                    putString("article_id", itemBean.webArticleId)
                    putString("title", itemBean.webTitle)
                })
            }

            "activity" -> {
                startToActivity(itemBean.clazz!!)
            }

            else -> {
                when (position) {
                    // Acts on the flag stored by the version query rather than querying again.
                    2 -> { //检测更新
                        if (showVersionUpdateDialog) {
                            DialogUtils.showNormalDialog(
                                context,
                                resIdToString(R.string.version_update_tips_1),
                                null,
                                false,
                                resIdToString(R.string.talk_later),
                                resIdToString(R.string.okay),
                                null
                            ) {
                                // Runs from the dialog's confirm action and opens the app market
                                // entry for this app's package.
                                AppMarketUtils.toAppMarket(context, GlobalUtils.getAppPackageName())
                            }
                        } else {
                            R.string.latest_version_tips.showToast()
                        }
                    }

                    // Reachable only in the logged-in list, where the untyped logout row lands at
                    // index 8.
                    8 -> { //退出登录
                        logout()
                    }
                }
            }
        }
    }

    /**
     * 获取版本升级数据
     */
    private fun getVersionsUpdateInfo() {
        AppModel().getVersionsUpdateData(this).subscribeDefault(
            activity,
            { versionsUpdateBean ->
                if (null != versionsUpdateBean) {
                    try {
                        // Compares numbers, not strings: a server "12" against installed 11 gives
                        // an update; a non-numeric version_code makes toInt throw and lands in the
                        // catch below.
                        if (versionsUpdateBean.version_code.toInt() > GlobalUtils.getVersionCode()) {
                            showVersionUpdateDialog = true
                            val data = settingAdapter.data
                            // The field and the row's own flag are kept equal, and
                            // notifyItemChanged(2) rebinds just that row.
                            data[2].showVersionUpdateDialog = showVersionUpdateDialog
                            settingAdapter.notifyItemChanged(2)
                        } else {
                            showVersionUpdateDialog = false
                            val data = settingAdapter.data
                            data[2].showVersionUpdateDialog = showVersionUpdateDialog
                            settingAdapter.notifyItemChanged(2)
                        }
                    } catch (e: Exception) {
                        LogUtils.e("版本号转换错误 = $e")
                        showVersionUpdateDialog = false
                        val data = settingAdapter.data
                        data[2].showVersionUpdateDialog = showVersionUpdateDialog
                        settingAdapter.notifyItemChanged(2)
                    }
                } else {
                    // A null response is treated the same as no newer version.
                    showVersionUpdateDialog = false
                    val data = settingAdapter.data
                    data[2].showVersionUpdateDialog = showVersionUpdateDialog
                    settingAdapter.notifyItemChanged(2)
                }
            }
        )
    }

    /**
     * 退出登录操作
     */
    private fun logout() {
        DialogUtils.showNormalDialog(
            context,
            resIdToString(R.string.logout_tips)
        ) {
            // Runs only after the user confirms; the dialog stays up for the whole delay.
            loadingDialog?.show()

            // After 1200 ms the dialog is dismissed, the login is cleared, and only then is the
            // screen closed.
            TimeUtils.delay(this, 1200L) {
                loadingDialog?.dismiss()
                LoginUtils.logout(activity)
                back()
            }
        }
    }

    /**
     * 需要标题时，返回标题的id
     */
    override fun setTitle(): Int {
        // Returns the string resource used as this screen's title.
        return R.string.app_setting
    }

    //备案链接文字可点击跳转
    private inner class SpanClickableSpan : ClickableSpan() {
        /**
         * Sends a fixed title and the site address under "url" instead of an article id.
         */
        override fun onClick(widget: View) {
            startToActivity(
                WebViewActivity::class.java, Bundle().apply {
                    putString("title", "ICP/IP/域名信息备案系统")
                    putString("url", "https://beian.miit.gov.cn")
                })
        }

        //自定义文字样式
        override fun updateDrawState(ds: TextPaint) {
            // The base call applies the paint's default link colour and underline; the next two
            // lines then override both.
            super.updateDrawState(ds)
            ds.color = resIdToColorId(R.color.blue_2472E8)  //设置文字颜色
            ds.isUnderlineText = false //去掉下划线
        }
    }

}
