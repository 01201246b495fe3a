/*
 * Holds an order's phone, booked time, address and service type, plus an insertion-ordered string
 * map.
 */
package com.bradano.thirtymin.ui.order.bean

data class OrderInfoBean(
    /** 电话*/
    var phone: String = "",
    /** 预约时间*/
    var serviceTime: String = "",
    /** 服务地址*/
    var serviceAddress: String = "",
    /** 服务类型*/
    var serviceType: String = "",
    var map: Map<String, String> = LinkedHashMap()

)
