package com.bradano.thirtymin.utils

import android.content.Context

/**
 * Holds the caller's result callback, which takes a single String.
 */
class OAIDHelper(private var result: (String) -> Unit) {

    fun getOAID(context: Context) {
    }

}
