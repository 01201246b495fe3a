/*
 * Holds the wallet's coin and clearing_amount values as nullable strings, empty by default.
 */
package com.bradano.thirtymin.ui.mine.bean

data class WalletBean(
    val coin: String? = "",
    val clearing_amount: String? = ""
)
