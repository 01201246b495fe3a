/*
 * Base activity with the same navigation, "data" bundle and BaseView wiring as BaseRXActivity,
 * built on FragmentActivity with a white status bar. There is no getContentViewId or
 * createMainView step, so subclasses set their own content in initView, and mVaryViewHelper is not
 * assigned in this class. The loading dialog is driven by RxJava timers: showProgress displays it
 * after 50 ms and records the time, and closeProgress either cancels a pending show or keeps a
 * visible dialog up for at least about one second. showProgress, closeProgress and onDestroy share
 * loginPd, showProgressTime and progressDisposable, so the order of those calls decides what the
 * user sees.
 */
package com.bradano.thirtymin.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity

import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtyminTechnician.base.BaseView
import com.bradano.thirtyminTechnician.weiget.StatusBarUtils
import com.bradano.thirtyminTechnician.weiget.varyviewhepler.VaryViewHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

abstract class BaseTranslucentRXActivity : FragmentActivity(), BaseView {

    val REQUESTCODE = 12

    val TAG = javaClass.simpleName

    var bundle: Bundle? = null

    var composite: CompositeDisposable? = null
    private var loginPd: LoadingDialog? = null

    /**
     * Time of the last real display, set inside the show timer's callback; 0 until the dialog has
     * been shown once.
     */
    private var showProgressTime: Long = 0
    /**
     * Holds whichever timer is pending, a delayed show or a delayed dismiss; each new timer
     * disposes the previous one, so at most one is pending.
     */
    private var progressDisposable: Disposable? = null

    var mVaryViewHelper: VaryViewHelper? = null

    init {
        //创建监听集合
        composite = CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same "data" convention as the openActivity and openActivityForResult overloads below.
        bundle = savedInstanceState?.getBundle("data") ?: intent.getBundleExtra("data")
        StatusBarUtils.setStatusBar(window, Color.WHITE)
        initView(savedInstanceState)
    }

    /**
     * 带requestCode启动页面，bundle作为附加数据直接放入intent
     */
    fun startActivityForResult(cls: Class<*>, requestCode: Int, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(this, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
    }

    open fun netError() {
    }

    /**
     * 子类必须重写 初始化 控件 + 部分业务
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()//设置默认
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    fun closeProgress() {
        if (loginPd == null) return
        // Not showing usually means the 50 ms show timer is still pending; disposing it cancels
        // the show, so showProgress followed by closeProgress 20 ms later never displays the
        // dialog.
        if (!loginPd!!.isShowing) {
            progressDisposable?.dispose()
            return
        }
        progressDisposable?.dispose()
        //显示不足1秒时，延迟1秒后再关闭
        if (System.currentTimeMillis() - showProgressTime < 1000) {
            progressDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { loginPd?.dismiss() }
        } else {
            loginPd?.cancel()
        }
    }

    fun showProgress() {
        // A visible dialog is left alone, including one waiting on a delayed dismiss.
        if (loginPd != null && loginPd!!.isShowing) return
        if (loginPd == null) {
            loginPd = LoadingDialog(this)
        }
        //延迟50毫秒后显示，并记录显示时间
        progressDisposable?.dispose()
        progressDisposable = Observable.timer(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showProgressTime = System.currentTimeMillis()
                    loginPd?.show()
                }
    }

    override fun onDestroy() {
        composite?.clear()
        composite = null
        // Cancels a pending show before closeProgress inspects the dialog, so nothing can appear
        // during destruction.
        progressDisposable?.dispose()
        closeProgress()
        // A delayed dismiss cannot run after destroy, so the dialog is dismissed now.
        progressDisposable?.dispose()
        loginPd?.dismiss()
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
        startActivityForResult(intent, REQUESTCODE)
    }

    open fun openActivityForResult(cs: Class<*>?, requestcode: Int) {
        val intent = Intent(this, cs)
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
        if (currentFocus != null) {
            manager.hideSoftInputFromWindow(currentFocus?.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
