/*
 * Wraps an OrderBean from another package in the same code, data and message envelope.
 */
package com.bradano.thirtymin.bean

import com.bradano.action.bean.OrderBean

data class OrderDetailBean(
    val code: Int,
    val data: OrderBean,
    val message: String
)
