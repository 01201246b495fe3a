/*
 * Models a finish-order response: code and message strings, plus nullable data holding a
 * show_send_coupon string.
 */
package com.bradano.thirtymin.businessmodule.order.model.bean

data class FinishOrderBean(
    var code: String,
    var data: DataBean?,
    var message: String
){
    data class DataBean(
        var show_send_coupon: String = ""
    )
}
