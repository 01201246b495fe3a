package com.bradano.common.newcode.utils

import android.util.Log

/** The older screens' log: debug and error lines under one tag. */
object MLogger {

    private const val TAG = "Massage"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
