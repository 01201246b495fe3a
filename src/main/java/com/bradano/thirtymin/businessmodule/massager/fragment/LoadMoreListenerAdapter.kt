package com.bradano.thirtymin.businessmodule.massager.fragment

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Wraps a Kotlin function as a OnLoadMoreListener.
 */
internal class LoadMoreListenerAdapter(private val function: () -> Unit):OnLoadMoreListener{

    /**
     * Runs the wrapped function each time the adapter requests more items.
     */
    override fun onLoadMore() {
        function()
    }

}
