/*
 * Holds one page of a merchant's reviews: lists carries the review entries and pager carries the
 * paging data as a PagerBean.
 */
package com.bradano.thirtymin.ui.home.bean

import com.bradano.thirtymin.bean.PagerBean

/**
 * 功能：商家详情评价列表实体类
 */
data class MerchantDetailEvaluationBean(
    val lists: List<ListBean?>? = arrayListOf(),
    val pager: PagerBean? = null
) {
    /**
     * One review entry; every field is a nullable String defaulting to empty, so the rating in
     * comment_rank arrives as text.
     */
    data class ListBean(
        /**评论Id*/
        val comment_id: String? = "",
        /**评论内容*/
        val content: String? = "",
        /**评论时间*/
        val add_time: String? = "",
        /**评论等级（评分）*/
        val comment_rank: String? = "",
        /**用户名*/
        val user_name: String? = "",
        /**用户头像*/
        val avatar: String? = "",
        /***店家回复内容*/
        val supplier_reply: String? = "",
        /**店家回复时间*/
        val reply_time: String? = "",
    )
}
