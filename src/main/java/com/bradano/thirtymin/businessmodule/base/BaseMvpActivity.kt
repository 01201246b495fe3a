/*
 * Links an activity to a presenter that the subclass supplies through getP(). Each lifecycle
 * callback runs the framework step first and then passes the same event to the presenter, so the
 * presenter always sees the activity after its own work is done. The presenter must extend
 * BasePresenter, because every forward goes through a cast. onInitData copies the activity's
 * mContext onto the presenter.
 */
package com.bradano.thirtymin.businessmodule.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

/**
 * <pre>
 * 基类
 * </pre>
 */
abstract class BaseMvpActivity<P> : BaseActivity() {


    /**
     * Created once on first access; later reads return that same instance even if getP() builds a
     * new one each time.
     */
    @get:JvmName("mPresenter")
    val mPresenter: P by lazy { getP() }

    /**
     * The getter's JvmName keeps the property getter from clashing with this explicit
     * getMPresenter on the JVM.
     */
    fun getMPresenter(): P = mPresenter

    abstract fun getP(): P

    /**
     * The cast runs on every access, so a getP() result that is not a BasePresenter throws
     * ClassCastException at the first forwarded callback.
     */
    private val basePresenter: BasePresenter<*, *> get() = mPresenter as BasePresenter<*, *>

    override fun onInitData() {
        basePresenter.mContext = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basePresenter.onCreate(savedInstanceState);
    }

    override fun onStart() {
        super.onStart()
        basePresenter.onStart()
    }

    override fun onRestart() {
        super.onRestart()
        basePresenter.onRestart()
    }

    override fun onResume() {
        super.onResume()
        basePresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        basePresenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        basePresenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        basePresenter.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The one-argument overload passes null as the persistent state, so both save overloads
        // reach the same two-argument presenter method.
        basePresenter.onSaveInstanceState(outState, null)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        basePresenter.onSaveInstanceState(outState, outPersistentState);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        basePresenter.onActivityResult(requestCode, resultCode, data);
    }
}
