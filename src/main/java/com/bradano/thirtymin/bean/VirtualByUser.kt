/*
 * Groups a code, a message and a VirtualPhoneBean payload into one response.
 */
package com.bradano.thirtymin.bean

import com.bradano.action.bean.VirtualPhoneBean

data class VirtualByUser(
    val code: Int,
    val data: VirtualPhoneBean,
    val message: String
)
