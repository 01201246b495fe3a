package com.bradano.thirtymin.utils

import com.bradano.common.event.EventBusUtils

/** The older screens' EventBus calls, through the program's common.event.EventBusUtils. */
object EventBusUtil {

    @JvmStatic
    fun register(subscriber: Any) = EventBusUtils.registerEvent(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = EventBusUtils.unregisterEvent(subscriber)

    @JvmStatic
    fun sendEvent(event: Event<*>) = EventBusUtils.post(event)
}
