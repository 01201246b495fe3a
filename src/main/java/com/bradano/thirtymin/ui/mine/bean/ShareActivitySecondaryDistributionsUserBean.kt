/*
 * Holds one page of second-level distribution users, shaped like the first-level page but with no
 * subordinate field.
 */
package com.bradano.thirtymin.ui.mine.bean

import com.bradano.thirtymin.bean.PagerBean

/*
 * 功能描述：我的-分享推广-用户-列表-二级分销用户
 * */
data class ShareActivitySecondaryDistributionsUserBean(
    val lists: List<ListBean>? = arrayListOf(),
    val pager: PagerBean? = null
) {
    /**
     * Each field is a nullable String defaulting to empty, so update_time stays text.
     */
    data class ListBean(
        val relation_user_id: String? = "",
        val relation_phone: String? = "",
        val update_time: String? = ""
    )
}
