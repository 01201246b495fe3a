/*
 * Holds one page of complaint entries along with paging data. Both the list and the pager may be
 * null.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

class ComplaintListBean(
    val lists: MutableList<DataBean>? = mutableListOf(),
    val pager: PagerBean? = null,
) {
    /**
     * Every field is nullable even though it defaults to an empty string, so readers must handle
     * both.
     */
    data class DataBean(
        val id: String? = "",
        val status: String? = "",
        val status_txt: String? = "",
        val type_name: String? = "",
        val mobile: String? = "",
        val order_sn: String? = "",
        val massage_id: String? = "",
        val massage_name: String? = "",
        val supplier_name: String? = "",
        val add_time_text: String? = "",
    )
}
