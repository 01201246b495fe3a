/*
 * MessageEvent subclass carrying a single hidden flag for its subscribers.
 */
package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent

class OrderFragmentVisibleMessageEvent(val hidden: Boolean) : MessageEvent()
