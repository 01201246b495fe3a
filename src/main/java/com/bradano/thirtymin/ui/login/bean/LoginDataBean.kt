package com.bradano.thirtymin.ui.login.bean

/**
 * Every field is nullable with an empty default, so callers pass values through formatNullString.
 */
data class LoginDataBean(
    //userId
    val id: String? = "",
    //userNickname
    val user_nickname: String? = "",
    //userAvatar
    val avatar: String? = "",
    //用户激活码
    val user_activation_key: String? = "",
    //用户手机号
    val mobile: String? = "",
    //手机类型
    val phone_type: String? = "",
    //注册城市
    val register_city: String? = "",
    //最后一次登陆城市
    val last_login_city: String? = "",
    //是否是新用户  1:新用户，0非新用户
    val state: String? = "",
    //登录token
    val token: String? = ""
)
