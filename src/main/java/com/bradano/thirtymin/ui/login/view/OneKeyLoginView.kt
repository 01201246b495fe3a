/*
 * View actions that start one-key login with a token, quit it, or open login.
 */
package com.bradano.thirtymin.ui.login.view

interface OneKeyLoginView {
    /**
     * 初始化一键登录
     */
    fun initOneKeyLoginSDK(token: String)

    /**
     * 退出一键登录
     */
    fun quitOneKeyLogin()

    /**
     * 转到登录模块
     */
    fun startToLoginActivity()
}
