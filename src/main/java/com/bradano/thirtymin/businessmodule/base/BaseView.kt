/*
 * Contract that views implement to receive a shared error callback with code and message.
 */
package com.bradano.thirtymin.businessmodule.base

interface BaseView {
    /**
     * 错误统一回调
     */
    fun onError(code: Int, msg: String)

}
