/*
 * Sends debug and error messages to Android's log, all under one shared tag.
 */
package com.bradano.httpapi.utils

import android.util.Log

object LogUtils {
    private const val TAG = "ThirtyMin"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }
}
