/*
 * Wallet coin and clearing_amount strings, both defaulting to empty.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class WalletBean(
    var coin: String="",
    var clearing_amount: String=""
)
