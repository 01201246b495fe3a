/*
 * Holds one page of user comments with author details, rank and supplier reply.
 */
package com.bradano.thirtymin.businessmodule.home.model.bean

import com.bradano.common.newcode.bean.PagerBean

/**
 * pager has no default, so callers must pass it, even as null.
 */
data class MassagerUserCommentListBean(var list: MutableList<ListBean> = ArrayList(), val pager: PagerBean?) {

    /**
     * Every field defaults to an empty string.
     */
    data class ListBean(var mobile: String = "",
                        var content: String = "",
                        var comment_rank: String = "",
                        var add_time: String = "",
                        var user_name: String = "",
                        var avatar: String = "",
                        var supplier_reply: String = "",
                        var reply_time: String=""
    )
}
