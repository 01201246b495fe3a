/*
 * Carries one comment's text, star rating, supplier reply and their times, all as strings that
 * default to empty.
 */
package com.bradano.thirtymin.businessmodule.mine.model.bean

data class CommentDetailsBean(
        var comment_id: String = "",
        var content: String = "",
        var comment_rank: String = "",  //评价星级
        var add_time: String = "",
        var supplier_reply: String = "",
        var reply_time: String = ""
){

}
