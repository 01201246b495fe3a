/*
 * Screen contract that exposes a status layout and receives a business phone number and a
 * customer-service code URL.
 */
package com.bradano.thirtymin.ui.home.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface EntryConsultationView {

    val multipleStatusLayout: MultipleStatusLayout
    fun setBusinessPhone(phone: String)
    fun setCustomerServiceWechat(codeUrl: String)
}
