package com.bradano.thirtymin.base

import androidx.viewbinding.ViewBinding

abstract class BaseMvpFragment<P: BasePresenter<*>, VB: ViewBinding> : BaseFragment<VB>() {

    abstract fun getPresenter(): P

    /**
     * Built once on first access; reading it before attach throws IllegalStateException.
     */
    val fragmentPresenter: P by lazy {
        getPresenter().apply {
            this.activity = requireActivity()
            this.context = requireContext()
        }
    }

}
