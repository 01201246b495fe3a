/*
 * Gives every activity a shared frame: onCreate sets the status bar color, inflates the layout and
 * then calls the view, data and listener hooks in a fixed order. Helpers wrap starting activities
 * with or without a result, placing a Bundle either as merged extras or as one "data" extra. Font
 * scale is pinned to 1.0 in attachBaseContext, getResources and onConfigurationChanged, so text
 * size ignores the system font setting. The back key and back() both go through
 * MyUtil.FinishWithAnim, and keyboard helpers show or hide the input method.
 */
package com.bradano.thirtymin.businessmodule.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bradano.common.newcode.utils.StatusBarUtiils
import com.bradano.common.utils.MyUtil
import com.bradano.thirtymin.R
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 类描述：BaseActivity
 */
abstract class BaseActivity : RxAppCompatActivity() {
    /**
     * The property getter would be getMContext() on the JVM and clash with the explicit
     * getMContext() below, so the getter is renamed to mContext().
     */
    @get:JvmName("mContext")
    lateinit var mContext: Context

    fun getMContext(): Context = mContext
    /**
     * The request code used by each openActivityForResult variant that takes no code, so
     * onActivityResult can match it; BaseFragment uses 20000.
     */
    val REQUEST_CODE = 10000

    protected abstract fun onInitView(savedInstanceState: Bundle?)

    protected abstract fun onInitData()

    protected abstract fun getLayoutId(): Int

    /**
     * mContext is assigned first so the hooks can use it. A subclass returning 0 from getLayoutId
     * gets no status bar color, no content view and none of onInitView, onInitData or addListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        if (getLayoutId() != 0) {
            setStatusBarColor()
            setContentView(getLayoutId())
            onInitView(savedInstanceState)
            onInitData()
            addListener()
        }
    }

    private fun setStatusBarColor() {
        StatusBarUtiils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color))
    }

    protected fun setStatusBarColor(color: Int) {
        StatusBarUtiils.setStatusBarColor(this, color)
    }

    protected fun setTranslanteBar() {
        StatusBarUtiils.translucentStatusBar(this)
    }

    /**
     * 设置状态栏文字颜色为深色调
     */
    protected fun setStatusBarTextBlackColor() {
        // The light status bar flag exists only from API 23 (M), so on older devices this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    open fun addListener() {}

    fun showToast(resId: Int) {
        showToast(getString(resId))
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    fun openActivity(cls: Class<*>) {
        openActivity(cls, null)
    }

    /**
     * The bundle's keys are merged into the intent's extras, so the target reads them directly.
     * Focus is taken off the keyboard before the new screen starts.
     */
    fun openActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        closeKeyBoard()
        startActivity(intent)
    }

    fun openActivityAndFinish(cls: Class<*>) {
        openActivity(cls)
        finish()
    }

    fun openActivityAndFinish(cls: Class<*>, bundle: Bundle) {
        openActivity(cls, bundle)
        finish()
    }

    /**
     * Unlike openActivity, the whole bundle is stored as one extra named "data", so the target
     * must read it as a Bundle under that key. The keyboard is not closed here.
     */
    fun openActivityData(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivity(intent)
    }

    open fun openActivityForResult(cls: Class<*>?) {
        openActivityForResult(cls, null)
    }

    open fun openActivityForResult(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    open fun openActivityForResultData(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    open fun openActivityForResult(cls: Class<*>?, requestcode: Int) {
        openActivityForResult(cls, requestcode, null)
    }

    open fun openActivityForResult(cls: Class<*>?, requestcode: Int, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestcode)
    }

    /**
     * For the back key, super.onKeyDown is skipped and false is returned, so the default back
     * handling in super never runs here. Other keys pass through unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyUtil.FinishWithAnim(this)
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 设置全局字体大小不跟随系统设置
     */
    override fun getResources(): Resources {
        // Each call writes a fresh Configuration with fontScale 1.0 into the resources. A system
        // font scale of 1.3, for example, is reset to 1.0 before any caller reads sizes.
        val resources = super.getResources()
        val configuration = android.content.res.Configuration()
        configuration.fontScale = 1.0f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        // Reading resources calls the override above, which puts the scale back to 1.0 before
        // super handles the change.
        if (newConfig.fontScale != 1.0f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The scale is set on newBase's own configuration object before a context is built from it, so
     * the layout inflated in onCreate already uses 1.0.
     */
    override fun attachBaseContext(newBase: Context) {
        val res = newBase.resources
        val config = res.configuration
        config.fontScale = 1.0f
        val createConfigurationContext = newBase.createConfigurationContext(config)
        super.attachBaseContext(createConfigurationContext)

    }



    /**
     * Unlike the back key path, this also calls finish() after the animation helper.
     */
    fun back() {
        MyUtil.FinishWithAnim(this)
        finish()
    }

    /**
     * 隐藏软件盘
     */
    fun closeKeyBoard() {
        // Only acts when some view holds focus; with no focused view the keyboard is left as it
        // is.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 隐藏指定EditText的软件盘
     */
    fun closeKeyBoard(mEditText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * 打开指定EditText的软件盘
     */
    fun openKeyBoard(mEditText: EditText) {
        // Calls showSoftInput for the field, then also calls toggleSoftInput with SHOW_FORCED and
        // HIDE_IMPLICIT_ONLY.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    //设置屏幕背景透明效果
    fun backgroundAlpha(bgAlpha: Float) {
        // Sets the alpha of the whole window, 0 for fully transparent up to 1 for opaque, and
        // writes the attributes back so the change is applied.
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }
}
