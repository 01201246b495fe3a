/*
 * Holds one page of listed services, with the entries in lists and the paging data in pager, which
 * defaults to null.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

data class SpecialZoneBean(
    val lists: MutableList<ListBean>? = ArrayList(),
    val pager: PagerBean? = null,
) {
    /**
     * Carries a subset of ServiceDetailsBean's fields for one listed service.
     */
    data class ListBean(
        val goods_id: String? = "",
        val goods_name: String? = "",
        val original_price: String? = "",   //原价
        val price: String? = "",
        val service_image: String? = "",
        val service_time: String? = "",
        val supplier_id: String? = "",
        val supplier_name: String? = "",
        val service_efficacy: MutableList<String>? = ArrayList(),

    )
}
