package com.bradano.thirtymin.businessmodule.order.model.bean

/**
 * @param type_id 是否退款 0不退款 其他选项退款
 * @param type_name  申诉类别 上门晚了···· 退款 申诉的才会传 入上门晚了
 */
data class ComplaintOptionsBean(
    var type_id:String = "0",
    var type_name:String = "",
    var isSelect:Boolean = false
)
