package com.bradano.thirtymin.businessmodule.massager.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Wraps a Kotlin function as a SwipeRefreshLayout.OnRefreshListener.
 */
internal class RefreshListenerAdapter(private val function: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {


    /**
     * Runs the wrapped function on every pull-to-refresh the layout reports.
     */
    override fun onRefresh() {
        function()
    }

}
