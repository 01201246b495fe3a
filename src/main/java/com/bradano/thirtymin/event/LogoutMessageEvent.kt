/*
 * Field-less MessageEvent subclass; subscribers react to its type alone.
 */
package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent

class LogoutMessageEvent : MessageEvent()
