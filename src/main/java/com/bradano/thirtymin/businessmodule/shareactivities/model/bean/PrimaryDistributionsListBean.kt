/*
 * Carries one page of related-user rows together with nullable paging data.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * Rows default to an empty mutable list, but pager has no default, so callers must pass it, even
 * as null.
 */
class PrimaryDistributionsListBean(
    var lists: MutableList<ListBean> = mutableListOf(),
    var pager: PagerBean?
) {
    /**
     * Every row field is a string defaulting to empty.
     */
    data class ListBean(
        var relation_user_id: String = "",
        var relation_phone: String = "",
        var update_time: String = "",
        var subordinate: String = ""
    )
}
