package com.bradano.thirtymin.utils

import com.bradano.common.event.MessageEvent

/** An older screen's EventBus message: what happened ([scode]) and what goes with it. */
class Event<T>(val scode: String, val data: T) : MessageEvent()
