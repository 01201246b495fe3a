/*
 * MessageEvent pairing an integer code with a WeChat SDK BaseResp.
 */
package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent
import com.tencent.mm.opensdk.modelbase.BaseResp

class WeiXinResultMessageEvent(val code: Int, val baseResp: BaseResp) : MessageEvent()
