/*
 * Lets a caller fill in one comment's details: its score, time and content, plus a merchant reply
 * whose text and time are set apart from whether it is shown.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface CommentDetailView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setMassagistScore(score: String)

    fun setCommentTime(time:String)

    fun setCommentContent(commentContent: String)

    /**
     * Takes a Boolean rather than a View visibility constant, so turning the flag into a shown or
     * hidden state is left to the implementer.
     */
    fun setMerchantReplyVisibility(visibility: Boolean)

    fun setMerchantReplyContent(replyContent: String)

    fun setMerchantReplyTime(time:String)
}
