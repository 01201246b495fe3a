/*
 * Links a fragment to a presenter supplied by getP() and passes each fragment lifecycle event to
 * it after the framework call. The presenter is first built in onAttach, the earliest callback
 * that touches it, through the lazy mPresenter. The fragment's mContext is then copied onto it in
 * onCreate and again in onCreateView. Subclasses only return a presenter, which must extend
 * BasePresenter or the cast throws.
 */
package com.bradano.thirtymin.businessmodule.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * <pre>
 * 基类
 * </pre>
 */

abstract class BaseMvpFragment<P> : BaseFragment() {

    /**
     * JvmName renames the generated getter so it does not clash with the explicit getMPresenter
     * below.
     */
    @get:JvmName("mPresenter")
    val mPresenter: P by lazy { getP() }

    fun getMPresenter(): P = mPresenter

    abstract fun getP(): P

    private val basePresenter: BasePresenter<*, *> get() = mPresenter as BasePresenter<*, *>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The context is set again before the base view is built, so presenter code reached during
        // view creation can read it.
        basePresenter.mContext = mContext
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The context is assigned before the presenter's onCreate, which is the first forwarded
        // event after onAttach that may safely read mContext.
        basePresenter.mContext = mContext
        basePresenter.onCreate(savedInstanceState);
    }

    override fun onStart() {
        super.onStart()
        basePresenter.onStart()
    }

    override fun onResume() {
        super.onResume();
        basePresenter.onResume();
    }

    override fun onPause() {
        super.onPause();
        basePresenter.onPause();
    }

    override fun onStop() {
        super.onStop();
        basePresenter.onStop();
    }

    override fun onDestroy() {
        super.onDestroy();
        basePresenter.onDestroy();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);
        // Unlike the activity, this calls the presenter's single-argument save method.
        basePresenter.onSaveInstanceState(outState);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        basePresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is the first presenter access, so getP() runs here; mContext is not yet assigned, so
     * the presenter's onAttach must not read it.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity);
        basePresenter.onAttach(activity);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        basePresenter.onViewCreated(view, savedInstanceState);
    }

    override fun onDestroyView() {
        super.onDestroyView();
        basePresenter.onDestroyView();
    }

    override fun onDetach() {
        super.onDetach();
        basePresenter.onDetach();
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState);

        basePresenter.onActivityCreated(savedInstanceState);

    }
}
