package com.bradano.common.event

/**
 * Base of the events the screens post on the EventBus; each event is a subclass in thirtymin/event.
 */
open class MessageEvent
