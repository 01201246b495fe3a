/*
 * Contract for a review screen exposing order id, score and text.
 */
package com.bradano.thirtymin.ui.order.view

interface CommentView {

    //订单id
    fun getOrderId(): String

    //评论星级
    fun getScore(): String
    //评论内容
    fun getCommentContentText(): String
}
