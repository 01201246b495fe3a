package com.bradano.thirtymin.event

import com.bradano.common.event.MessageEvent

// 刷新我的数据
class RefreshMineDataMessageEvent : MessageEvent()
