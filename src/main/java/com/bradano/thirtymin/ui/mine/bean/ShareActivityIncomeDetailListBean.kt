/*
 * Holds one page of distribution bonus records: a nullable list of entries plus a PagerBean, with
 * constructor defaults of an empty list and a null pager.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

/*
 * 功能描述：分销奖金详情
 * */
data class ShareActivityIncomeDetailListBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null
) {
    /**
     * Every field is a nullable String defaulting to empty, so amount and level stay text and
     * callers must parse them.
     */
    data class ListBean(
        val add_time: String? = "",
        val from_id: String? = "",
        val amount: String? = "",
        val phone: String? = "",
        val level: String? = ""
    )
}
