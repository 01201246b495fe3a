/*
 * MessageEvent subclass carrying a single start-source string for its subscribers.
 */
package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent

class RequestLocationPermissionsSuccessMessageEvent(val startSource: String) : MessageEvent()
