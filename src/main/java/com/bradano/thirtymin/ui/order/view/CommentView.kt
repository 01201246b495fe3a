package com.bradano.thirtymin.ui.order.view

/**
 * Values read when an order comment is submitted; the star score is passed as a String.
 */
interface CommentView {

    //订单id
    val orderId: String

    //评论星级
    val score: String

    //评论内容
    val commentContentText: String
}
