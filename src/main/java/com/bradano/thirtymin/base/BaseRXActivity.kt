/*
 * Abstract base activity that screens extend to get a common startup sequence, page navigation and
 * a loading dialog. In onCreate it sets the layout when getContentViewId is nonzero, reads the
 * "data" bundle, paints the status bar black, wraps the view chosen by setMainView in a
 * VaryViewHelper for loading, empty and error states, then calls initView. It satisfies BaseView
 * by exposing itself, its CompositeDisposable and the helper, and by mapping starProgress and
 * endProgress onto one reused LoadingDialog. onDestroy clears and nulls those fields, so the
 * getters return null afterwards.
 */
package com.bradano.thirtymin.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtyminTechnician.base.BaseView
import com.bradano.thirtyminTechnician.weiget.StatusBarUtils
import com.bradano.thirtyminTechnician.weiget.varyviewhepler.VaryViewHelper

import io.reactivex.disposables.CompositeDisposable

abstract class BaseRXActivity : AppCompatActivity(), BaseView {

    /**
     * Default request code, used only by openActivityForResult(cs, bundle), so results from that
     * overload arrive in onActivityResult as 12.
     */
    val REQUESTCODE = 12

    val TAG = javaClass.simpleName

    var bundle: Bundle? = null

    /**
     * Created in init, so it exists before onCreate runs; onDestroy clears and nulls it, so
     * callers must null-check after destroy.
     */
    var composite: CompositeDisposable? = null
    private var loginPd: LoadingDialog? = null

    /**
     * Stays null unless setMainView returns a nonzero id that is found in the content view.
     */
    var mVaryViewHelper: VaryViewHelper? = null

    init {
        //创建监听集合
        composite = CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A return of 0 skips setContentView here, leaving the content to be set some other way.
        if (getContentViewId() != 0) {
            setContentView(getContentViewId())
        }
        // Pages opened through openActivity or openActivityForResult get their extras under
        // "data". On recreation the same key is read from the saved state first, falling back to
        // the intent, and the result may be null.
        bundle = savedInstanceState?.getBundle("data") ?: intent.getBundleExtra("data")
        StatusBarUtils.setStatusBar(window, Color.BLACK)
        // Must run after setContentView because it looks the main view up by id, and before
        // initView so subclasses can already use mVaryViewHelper there.
        createMainView()
        initView(savedInstanceState)
    }

    /**
     * 带requestCode启动页面，bundle作为附加数据直接放入intent
     */
    fun startActivityForResult(cls: Class<*>, requestCode: Int, bundle: Bundle? = null) {
        // The bundle is merged into the intent's top-level extras rather than under "data", so the
        // target's bundle field stays null and it must read the extras from its intent directly.
        val intent = Intent()
        intent.setClass(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * 为setMainView()指定的视图创建加载、空数据和错误状态切换
     */
    private fun createMainView() {
        // 0 means the screen wants no state switching; if the id is not found in the layout,
        // mVaryViewHelper also stays null.
        if (setMainView() == 0) return
        val mainView = findViewById<View>(setMainView())
        if (mainView != null) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null)
            val errorView = LayoutInflater.from(this).inflate(R.layout.layout_error, null)
            mVaryViewHelper = VaryViewHelper.Builder()
                    .setLoadingView(LayoutInflater.from(this).inflate(R.layout.layout_loading, null))
                    .setDataView(mainView)
                    .setEmptyView(emptyView)
                    .setErrorView(errorView)
                    .setRefreshListener {
                        //网络错误，点击重试
                        netError()
                    }.build()
        }
    }

    /**
     * Empty by default; the helper's retry listener calls it, so subclasses override it to reload
     * after a network error.
     */
    open fun netError() {
    }

    /**
     * 子类重写 +setContentView(R.layout.xxx)
     */
    protected abstract fun getContentViewId(): Int

    /**
     * 子类必须重写 初始化 控件 + 部分业务
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    open fun setMainView(): Int {
        return 0
    }

    /**
     * Every resource lookup resets the configuration to defaults first, so for example fontScale
     * goes back to 1.0 and text sizes ignore the system font size setting.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()//设置默认
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    fun closeProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loginPd == null) return
        if (!loginPd!!.isShowing) return
        loginPd?.dismiss()
    }

    fun showProgress() {
        // One dialog is reused and calls do not stack: two showProgress calls are ended by a
        // single closeProgress.
        if (loginPd != null && loginPd!!.isShowing) return
        if (loginPd == null) {
            loginPd = LoadingDialog(this)
        }
        loginPd?.show()
    }

    override fun onDestroy() {
        composite?.clear()
        composite = null
        closeProgress()
        loginPd = null
        mVaryViewHelper?.releaseVaryView()
        mVaryViewHelper = null
        super.onDestroy()
    }

    override fun getActivityContext(): Context {
        return this
    }

    override fun getCompositeDisposable(): CompositeDisposable? {
        return composite
    }

    override fun getViewHelper(): VaryViewHelper? {
        return mVaryViewHelper
    }

    override fun endProgress() {
        closeProgress()
    }

    override fun starProgress() {
        showProgress()
    }

    open fun openActivity(mClass: Class<*>?) {
        val intent = Intent()
        intent.setClass(this, mClass!!)
        startActivity(intent)
    }

    open fun openActivity(cs: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, cs)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivity(intent)
    }

    open fun openActivityForResult(cs: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, cs)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        // Extras go under "data", where the target's onCreate reads them into its bundle field.
        startActivityForResult(intent, REQUESTCODE)
    }

    open fun openActivityForResult(cs: Class<*>?, requestcode: Int) {
        val intent = Intent(this, cs)
        // No extras are attached, so the target's bundle field will be null.
        startActivityForResult(intent, requestcode)
    }


    open fun openActivityForResult(cs: Class<*>?, bundle: Bundle?, requestcode: Int) {
        val intent = Intent(this, cs)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivityForResult(intent, requestcode)
    }

    /**
     * 键盘关闭
     */
    open fun closeKeyBoard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Only hides the keyboard when some view has focus, using that view's window token.
        if (currentFocus != null) {
            manager.hideSoftInputFromWindow(currentFocus?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
