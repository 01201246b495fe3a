/*
 * Holds one page of reviews as a CommentBean list with a nullable pagerBean of paging counters.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

/**
 * @desc 评价管理
 */
data class CommentManageBean(
    var lists: MutableList<CommentBean> = mutableListOf(),
    var pager: pagerBean?
) {
    /**
     * No defaults, so every field must be supplied; comment_rank holds its 0-5 score as a String.
     */
    data class CommentBean(
        /**评价id  */
        var comment_id: String,

        /** 评分 0-5 */
        var comment_rank: String,

        /** 评价时间  */
        var add_time: String,

        /** 按摩师名字 */
        var massage_name: String,

        /** 订单号  */
        var order_sn: String,

        /** 修师名字  */
        var supplier_name: String
    )

    /**
     * The page and record counts are non-null Ints with no defaults.
     */
    data class pagerBean(
        /** 当前页    */
        var page: Int,

        /** 页面大小   */
        var page_size: Int,

        /** 总页数    */
        var page_count: Int,

        /** 总记录条数   */
        var total_count: Int
    )
}
