/*
 * Holds one comment's text, rank and time, with the supplier's reply and its time.
 */
package com.bradano.thirtymin.ui.mine.bean

data class CommentDetailBean(
    val comment_id: String? = "",
    val content: String? = "",
    val comment_rank: String? = "",
    val add_time: String? = "",
    val supplier_reply: String? = "",
    val reply_time: String? = "",
)
