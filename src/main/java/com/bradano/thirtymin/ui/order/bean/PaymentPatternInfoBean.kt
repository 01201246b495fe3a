/*
 * Holds a payment result: order ids, status, payment type and an optional prepay block; every
 * field is nullable, defaulting to an empty string or null.
 */
package com.bradano.thirtymin.ui.order.bean

import com.google.gson.annotations.SerializedName

data class PaymentPatternInfoBean(
    val order_id: String? = "",
    val status: String? = "",
    val order_sn: String? = "",
    val pay_sn: String? = "",
    val payment_type: String? = "",
    val prepay: PrepayBean? = null
) {
    /**
     * Gson maps the JSON key package onto packageName, since package is a Kotlin keyword.
     */
    data class PrepayBean(
        val prepay_id: String? = "",
        val appid: String? = "",
        val timestamp: String? = "",
        val noncestr: String? = "",
        val prepayid: String? = "",
        val sign: String? = "",
        @SerializedName(value = "package")
        val packageName: String? = "",
        val partnerid: String? = "",
        val originalId: String? = "",
        val path: String? = "",
        val h5_url: String? = ""
    )
}
