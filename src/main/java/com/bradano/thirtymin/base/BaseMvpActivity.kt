/*
 * Adds a presenter to the binding-based activity, built lazily from getPresenter on first read and
 * given the activity's activity and context.
 */
package com.bradano.thirtymin.base

import androidx.viewbinding.ViewBinding

abstract class BaseMvpActivity<P: BasePresenter<*>, VB: ViewBinding> : BaseActivity<VB>() {

    abstract fun getPresenter(): P

    val activityPresenter: P by lazy {
        getPresenter().apply {
            this.activity = this@BaseMvpActivity.activity!!
            this.context = this@BaseMvpActivity.context!!
        }
    }

}
