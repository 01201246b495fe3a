/*
 * Holds one service's details; every property is nullable and defaults to an empty string or a new
 * empty list, and prices, duration and counts stay strings.
 */
package com.bradano.thirtymin.ui.home.bean

/**
 * Defaults apply only to omitted arguments, and an explicit null still gets through, so readers
 * must null-check each field.
 */
data class ServiceDetailsBean(
    val goods_id: String? = "",
    val goods_name: String? = "",
    val price: String? = "",
    val original_price: String? = "",   //原价
    val service_time: String? = "",     //时长
    val supplier_id: String? = "",  //服务商ID
    val order_count: String? = "",
    val service_postural: MutableList<String>? = ArrayList(),  //服务体位
    val apply_group: MutableList<String>? = ArrayList(),    //适合人群
    val unfavorable_group: MutableList<String>? = ArrayList(),  //不宜人群
    val service_efficacy: MutableList<String>? = ArrayList(),
    val service_tool: MutableList<String>? = ArrayList(),
    val service_process: String? = "",
    val service_image: String? = "",
    val is_collect: String? = "",
    val goods_type: String? = "",
    val supplier_name:String?="",

)
