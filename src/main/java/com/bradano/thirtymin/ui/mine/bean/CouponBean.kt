/*
 * Holds a page of coupons along with paging data.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

data class CouponBean(val lists: MutableList<ListBean>? = mutableListOf(), val pager: PagerBean? = null) {

    data class ListBean(
        val bonus_id: String? = "",
        val type_money: String? = "",
        val type_name: String? = "",
        val expire_time_text: String? = "",
        val minimum_amount_text: String? = "",
        var type: String = ""
    )
}
