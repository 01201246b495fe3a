/*
 * Initialises the MdidSdkHelper SDK and hands the supplier's OAID, passed through
 * formatNullString, to the constructor's callback.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import com.bradano.common.extension.formatNullString
import com.bun.miitmdid.core.MdidSdkHelper

class OAIDHelper(private var result: (String) -> Unit) {

    fun getOAID(context: Context) {
        MdidSdkHelper.InitSdk(context, false) { _, supplier -> result(supplier?.oaid.formatNullString()) }
    }

}
