/*
 * Wraps one mutable wx_open_id string; equality and copy come from data class.
 */
package com.bradano.thirtymin.businessmodule.wallet.model.bean

data class OpenIdBean(
    var wx_open_id: String
)
