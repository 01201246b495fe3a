package com.bradano.common.extension

import com.bradano.common.event.MessageEvent

fun Any?.formatNullString(): String = formatNullString(this)

fun String?.showToast() = showToast(this)

fun MessageEvent.sendMessageEvent() = sendMessageEvent(this)
