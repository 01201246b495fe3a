package com.bradano.thirtymin.businessmodule.massager.fragment

/**
 * Wraps a Kotlin function as a Runnable.
 */
internal class RunnableAdapter(private val function: () -> Unit) : Runnable {

    /**
     * Runs the wrapped function on whichever thread executes this Runnable.
     */
    override fun run() {
        function()
    }

}
