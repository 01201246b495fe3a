/*
 * Nests two optional records, one holding text and phone, the other a qrcode_url string.
 */
package com.bradano.thirtymin.ui.home.bean

data class EntryConsultationBean(
    val joinSupplierInfo: JoinSupplierInfoBean? = null,
    val joinMassageInfo: JoinMassageInfo? = null
) {
    data class JoinSupplierInfoBean(
        val text: String? = "",
        val phone: String? = ""
    )

    data class JoinMassageInfo(
        val qrcode_url: String? = ""
    )
}
