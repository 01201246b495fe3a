/*
 * Holds one page of income records plus its pager; lists defaults to empty, pager to null.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

data class FriendsAssistanceIncomeDetailsBean(

        val lists: List<ListBean>? = ArrayList(),
        val pager: PagerBean? = null) {

    /**
     * Amount is held as a string.
     */
    data class ListBean(

            val id: String? = "",
            val order_id: String? = "",
            val order_sn: String? = "",
            val amount: String? = "",
            val add_time_text: String? = "")
}
