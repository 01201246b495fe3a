/*
 * Wraps a code and message around user fields such as id, mobile, nickname and activation key.
 */
package com.bradano.thirtymin.bean

data class LoginBean(
    val code: Int,
    val data: Data,
    val message: String
) {
    data class Data(
        val avatar: String,
        val id: Int,
        val mobile: String,
        val state: Int,
        val user_activation_key: String,
        val user_nickname: String
    )
}
