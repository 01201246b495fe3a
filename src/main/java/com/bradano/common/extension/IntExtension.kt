package com.bradano.common.extension

fun Int.resIdToString(): String = resIdToString(this)

fun Int.resIdToColorId(): Int = resIdToColorId(this)

fun Int.dimenResToFloat(): Float = dimenResToFloat(this)

fun Int.dimenResToInt(): Int = dimenResToInt(this)

fun Int.showToast() = showToast(resIdToString(this))

fun Int.showSystemToast() = showSystemToast(resIdToString(this))
