/*
 * Holds a user's withdrawable cash_coin and wx_auth strings, both required.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class UserWithdrawDepositInfoBean(
    var cash_coin: String,
    var wx_auth:String
)
