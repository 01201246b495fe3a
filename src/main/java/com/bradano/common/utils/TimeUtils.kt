package com.bradano.common.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

object TimeUtils {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs [block] on the main thread after [delayTime] ms, unless [owner] (a screen) has been
     * finished or detached by then.
     */
    @JvmStatic
    fun delay(owner: Any? = null, delayTime: Long = 200, block: () -> Unit) {
        handler.postDelayed({
            val gone = when (owner) {
                is Activity -> owner.isFinishing || owner.isDestroyed
                is Fragment -> !owner.isAdded
                else -> false
            }
            if (!gone) block()
        }, delayTime)
    }
}
