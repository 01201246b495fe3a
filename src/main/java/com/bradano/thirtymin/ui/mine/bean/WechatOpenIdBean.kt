/*
 * Holds a single wx_open_id string, empty when not supplied.
 */
package com.bradano.thirtymin.ui.mine.bean

data class WechatOpenIdBean(
    val wx_open_id: String? = ""
)
