/*
 * Holds a profile record with nested user details, where the outer wrapper's user defaults to null
 * when none is given.
 */
package com.bradano.thirtymin.ui.mine.bean

data class MineInfoBean(
    val userInfo: UserInfoBean? = null
) {
    data class UserInfoBean(
        val id: String? = "",
        val user_nickname: String? = "",
        val mobile: String? = "",
        val avatar: String? = "",
        val coin: String? = "",
        val numberOfOrdersToBeTaken: String? = "",
        val numberOfOrdersToBeServed: String? = "",
        val numberOfOrdersToBeEvaluated: String? = "",
        val numberOfOrdersInRefund: String? = "",
    )
}
