/*
 * Holds one cash_coin value as a nullable string, empty by default.
 */
package com.bradano.thirtymin.ui.mine.bean

data class WithdrawBean(
    val cash_coin: String? = ""
)
