package com.bradano.common.event

import org.greenrobot.eventbus.EventBus

object EventBusUtils {

    @JvmStatic
    fun registerEvent(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    @JvmStatic
    fun unregisterEvent(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun post(event: MessageEvent) {
        EventBus.getDefault().post(event)
    }
}
