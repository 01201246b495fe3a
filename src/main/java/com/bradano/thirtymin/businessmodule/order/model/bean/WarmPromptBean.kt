package com.bradano.thirtymin.businessmodule.order.model.bean

/***
 * 温馨提示
 */
data class WarmPromptBean(var lists: MutableList<String> = ArrayList())
