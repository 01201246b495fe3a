/*
 * Carries an order's amount and id as nullable strings that default to empty.
 */
package com.bradano.thirtymin.ui.order.bean

data class SubmitOrderBean(
    val order_amount: String? = "",
    val order_id: String? = ""
)
