/*
 * Holds one page of comment summaries, with paging data in pager.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

data class CommentManageBean(
    val lists: MutableList<ListBean>? = mutableListOf(),
    val pager: PagerBean? = null
) {

    /**
     * Each row carries only summary fields, without the comment text or reply found in
     * CommentDetailBean.
     */
    data class ListBean(
        val comment_id: String? = "",
        val comment_rank: String? = "",
        val add_time: String? = "",
        val massage_name: String? = "",
        val order_sn: String? = "",
        val supplier_name: String? = ""
    )

}
