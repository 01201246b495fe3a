/*
 * Holds one page of user evaluations with its paging info; the list starts as an empty ArrayList
 * and the pager as null.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

data class MassagistUserEvaluationListBean(
    val list:MutableList<ListBean>? = ArrayList(),
    val pager:PagerBean? = null
) {
    /**
     * One evaluation; comment_rank and both times are strings, and the reply fields default to
     * empty.
     */
    data class ListBean(
        val comment_id:String? = "",
        val content:String? = "",
        val add_time:String? = "",
        val comment_rank:String? = "",
        val user_name:String? = "",
        val avatar:String? = "",
        val supplier_reply:String? = "",
        val reply_time:String? = ""
    )
}
