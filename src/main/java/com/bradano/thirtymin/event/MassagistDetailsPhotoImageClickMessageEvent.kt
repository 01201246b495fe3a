/*
 * MessageEvent subclass carrying one integer position for subscribers to read.
 */
package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent

class MassagistDetailsPhotoImageClickMessageEvent(val position: Int) : MessageEvent()
