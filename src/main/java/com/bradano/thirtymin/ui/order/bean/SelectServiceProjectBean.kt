/*
 * Names one chosen goods item by id, number and type, each a nullable string.
 */
package com.bradano.thirtymin.ui.order.bean

data class SelectServiceProjectBean(
    val goods_id: String? = "",
    val goods_number: String? = "",
    val goods_type: String? = ""
)
