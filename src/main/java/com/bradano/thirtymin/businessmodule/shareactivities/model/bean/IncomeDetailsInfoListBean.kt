/*
 * Holds one page of income records and optional paging data; each ListBean becomes one adapter
 * row.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

import com.bradano.common.newcode.bean.PagerBean

class IncomeDetailsInfoListBean(
    var lists: List<ListBean> = ArrayList(),
    var pager: PagerBean?
) {
    /**
     * Every field defaults to an empty string.
     */
    data class ListBean(
        var add_time: String = "",
        var from_id: String = "",
        var amount: String = "",
        var phone: String = "",
        var level: String = ""
    )
}
