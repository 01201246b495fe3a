/*
 * Wraps a mutable review list that may be null, so readers must handle both a null list and an
 * empty one.
 */
package com.bradano.thirtymin.businessmodule.business.model.bean

/**
 * 商家端评价列表实体
 */
data class BusinessOrderEvaluationListBean(var lists: MutableList<listsBean>?) {

    /**
     * Every field is a String that defaults to empty text, including comment_rank and reply_time,
     * so missing values read as "" and not null.
     */
    data class listsBean(
        var comment_id: String = "",
        var content: String = "",
        var add_time: String = "",
        var comment_rank: String = "",
        var user_name: String = "",
        var avatar: String = "",
        var supplier_reply: String = "",
        var reply_time: String = ""
    )
}
