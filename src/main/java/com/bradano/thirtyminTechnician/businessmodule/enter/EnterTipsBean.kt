package com.bradano.thirtyminTechnician.businessmodule.enter

/**
 * The joining tips: one text each.
 */
data class EnterTipsBean(var lists: MutableList<String>? = null)
