/*
 * Carries a single nullable QR code URL that defaults to an empty string.
 */
package com.bradano.thirtymin.ui.mine.bean

data class ContactCustomerServiceBean(
    val qrcode_url: String? = ""
)
