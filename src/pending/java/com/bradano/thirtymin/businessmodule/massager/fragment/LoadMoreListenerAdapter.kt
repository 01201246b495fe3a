package com.bradano.thirtymin.businessmodule.massager.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Wraps a Kotlin function as a BaseQuickAdapter.RequestLoadMoreListener.
 */
internal class LoadMoreListenerAdapter(private val function: () -> Unit):BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Runs the wrapped function each time the adapter requests more items.
     */
    override fun onLoadMoreRequested() {
        function()
    }

}
