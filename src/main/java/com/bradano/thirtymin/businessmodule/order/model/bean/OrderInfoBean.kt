/*
 * Bundles an order's phone, service time, address and type strings with a RequestMap; every field
 * has a default.
 */
package com.bradano.thirtymin.businessmodule.order.model.bean

import com.bradano.common.newcode.net.request.RequestMap

data class OrderInfoBean(
    var phone:String = "",
    var serviceTime:String = "",
    var serviceAddress:String = "",
    var serviceType:String = "",
    var map:RequestMap = RequestMap()
)
