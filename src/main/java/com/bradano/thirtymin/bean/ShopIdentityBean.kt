/*
 * Envelope pairing a status code and message with a single ShopDetailBean payload.
 */
package com.bradano.thirtymin.bean

import com.bradano.action.bean.ShopDetailBean

data class ShopIdentityBean(
    val code: Int,
    val `data`: ShopDetailBean,
    val message: String
)
