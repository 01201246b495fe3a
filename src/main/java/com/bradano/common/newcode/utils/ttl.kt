package com.bradano.common.newcode.utils

import android.content.Context
import com.bradano.common.extension.abd

/** The older screens' name for the app signature check of utils/UL (String.ttl), unchanged. */
fun ttl(appKey: String, context: Context): Boolean = abd(appKey, context)
