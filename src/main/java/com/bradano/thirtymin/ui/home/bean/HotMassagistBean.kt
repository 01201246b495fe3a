/*
 * Holds a nullable list of hot massagist entries, empty by default. Every entry field is a
 * nullable String defaulting to "", so an absent field reads as empty text.
 */
package com.bradano.thirtymin.ui.home.bean

/**
 * Describe: 热门按摩师列表
 */
data class HotMassagistBean(
    val lists : List<ListBean>? = ArrayList()
){

    /**
     * Numeric values such as price, order count and distance are kept as text.
     */
    data class ListBean(
        val massage_id: String? = "",
        val name_type: String? = "",
        val headimg_path: String? = "",
        val status: String? = "",
        val status_name: String? = "",
        val supplier_id: String? = "",
        val supplier_name: String? = "",
        val start_price: String? = "",
        val order_count: String? = "",
        val distance: String? = "",
        val massage_name: String? = ""
    )
}
