/*
 * Carries an order's amount and id as strings, both defaulting to empty.
 */
package com.bradano.thirtymin.businessmodule.order.model.bean

data class SubmitOrderBean(
    var order_amount: String = "",
    var order_id: String = ""
)
