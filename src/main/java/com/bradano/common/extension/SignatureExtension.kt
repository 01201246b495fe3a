package com.bradano.common.extension

import android.content.Context
import com.bradano.thirtymin.utils.ttl

/** The app signature check of utils/UL (String.ttl): true only when [appKey] matches the signing certificate. */
fun abd(appKey: String, context: Context): Boolean = appKey.ttl(context)
