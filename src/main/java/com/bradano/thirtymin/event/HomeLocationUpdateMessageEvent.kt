/*
 * MessageEvent carrying two strings plus two city names that default to empty.
 */
package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent

class HomeLocationUpdateMessageEvent(val startSource: String, val locationEvent: String, val oldCityName: String =  "", val locationCityName: String = "") : MessageEvent()
