/*
 * Holds one page of first-level distribution users as a nullable entry list plus a PagerBean,
 * defaulting to an empty list and a null pager.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

/*
 * 功能描述：我的-分享推广-用户-列表-一级分销用户
 * */
data class ShareActivityPrimaryDistributionsUserBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null
) {
    /**
     * Adds subordinate beyond the second-level entry; all values are nullable Strings defaulting
     * to empty.
     */
    data class ListBean(
        val relation_user_id: String? = "",
        val relation_phone: String? = "",
        val update_time: String? = "",
        val subordinate: String? = ""
    )
}
