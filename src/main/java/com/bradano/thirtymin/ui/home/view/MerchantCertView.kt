/*
 * Merchant certificate screen contract: it supplies the merchant id and hands out its status
 * layout and CertAdapter.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.ui.home.adapter.CertAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantCertView {
    fun getMerchantId(): String
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getCertAdapter(): CertAdapter
}
