package com.bradano.thirtymin.businessmodule.home.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * Carries one page of listing entries and an optional PagerBean; being a data class, copy() shares
 * the same lists instance.
 */
data class HomeServiceBean(

    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
) {

    /**
     * Numeric-looking fields such as price, service_time and total_order are Strings defaulting to
     * "", so callers must parse them before doing arithmetic.
     */
    data class ListBean(

        var goods_id: String = "",
        var goods_name: String = "",
        var price: String = "",
        var service_time: String = "",
        var thumbnail: String = "",
        var total_order: String = "",
        var post_excerpt: String = "",
        var supplier_id: String = "",
        var supplier_name: String = "",
        var register_type: String = "",
        var logo: String = "",
    )
}
