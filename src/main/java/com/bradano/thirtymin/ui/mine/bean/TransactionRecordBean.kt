/*
 * Holds one page of money-change entries, each with amount, time and description as nullable
 * strings, together with a PagerBean.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

data class TransactionRecordBean(
    val lists: MutableList<ListBean>? = mutableListOf(),
    val pager: PagerBean? = null
) {
    data class ListBean(
        val user_money: String? = "",
        val change_time: String? = "",
        val change_desc: String? = ""
    )
}
