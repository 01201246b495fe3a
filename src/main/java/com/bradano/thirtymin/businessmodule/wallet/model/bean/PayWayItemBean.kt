/*
 * Payment option with a selection flag; defaults allow construction with no arguments.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class PayWayItemBean(
    var payId: String = "",
    var payName: String = "",
    var isSelected: Boolean = false
)
