/*
 * Holds one service's details, keeping price, service time, order count and is_collect as plain
 * strings rather than numbers or booleans.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

/**
 * Every property has a default, so ServiceDetailsBean() needs no arguments and its lists start
 * empty rather than null.
 */
data class ServiceDetailsBean(
    var goods_id: String = "",
    var goods_name: String = "",
    var price: String = "",
    var service_time: String = "",
    var supplier_id: String = "",
    var order_count: String = "",
    var service_postural: List<String> = arrayListOf(),
    var apply_group: List<String> =arrayListOf(),
    var unfavorable_group: List<String> =arrayListOf(),
    var service_efficacy: List<String> =arrayListOf(),
    var service_process: String="",
    var service_tool: List<String> =arrayListOf(),
    var service_image: String="",
    var is_collect: String="",
    var supplier_name: String="",

)
