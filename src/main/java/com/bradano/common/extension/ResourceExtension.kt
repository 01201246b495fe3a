package com.bradano.common.extension

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bradano.httpapi.utils.ContextUtils

private val appContext get() = ContextUtils.getInstance.context

fun resIdToString(@StringRes id: Int): String = appContext.getString(id)

fun resIdToColorId(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

/** A dimension in pixels. */
fun dimenResToFloat(@DimenRes id: Int): Float = appContext.resources.getDimension(id)

fun dimenResToInt(@DimenRes id: Int): Int = appContext.resources.getDimensionPixelSize(id)

val screenWidth: Int get() = appContext.resources.displayMetrics.widthPixels

val screenHeight: Int get() = appContext.resources.displayMetrics.heightPixels
