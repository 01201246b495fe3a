/*
 * Holds the temporary secret returned for one-key login.
 */
package com.bradano.thirtymin.ui.login.bean

data class LoginAuthTokenBean(
    //一键登录用户的临时密钥
    val secret: String? = null
)
