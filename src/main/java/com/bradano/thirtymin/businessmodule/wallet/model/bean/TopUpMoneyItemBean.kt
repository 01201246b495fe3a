/*
 * Pairs an amount string with a selected flag, which starts false.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class TopUpMoneyItemBean(
    var money: String = "",
    var isSelected: Boolean = false,
)
