/*
 * Holds a merchant's service list; each entry keeps price, time and order count as strings, and
 * postural and efficacy tags as string lists.
 */
package com.bradano.thirtymin.ui.home.bean

data class MerchantDetailServiceBean(val lists: List<ListBean>? = ArrayList()) {
    data class ListBean(val goods_id: String? = "", val goods_name: String? = "", val price: String? = "", val service_time: String? = "", val service_postural: List<String>? = ArrayList()
                        , val service_efficacy: List<String>? = ArrayList(), val service_image: String? = ""
                        , val goods_type: String? = "", val total_order: String? = "")
}
