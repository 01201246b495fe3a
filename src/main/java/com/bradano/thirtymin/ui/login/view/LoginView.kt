package com.bradano.thirtymin.ui.login.view

/**
 * @Description 登录界面
 */
interface LoginView {
    /**
     * 获取手机号
     */
    fun getPhone(): String?

    /**
     * 获取验证码
     */
    fun getCode(): String?

    /**
     * 是否已获取验证码
     */
    fun isGetCode(): Boolean

    /**
     * 协议是否已勾选
     */
    fun isSelectProtocol(): Boolean

    /**
     * 注册成功
     */
    fun registeredSucceed(userId: String)
}
