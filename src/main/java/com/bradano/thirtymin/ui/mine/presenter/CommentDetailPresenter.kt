/*
 * Loads a single comment by its id and fills the comment detail screen. The request goes through
 * the multiple-status-layout subscriber. A non-null response is handed to the private compose
 * method, which passes each field through formatNullString before pushing it into the view's
 * setters.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.CommentDetailActivity
import com.bradano.thirtymin.ui.mine.bean.CommentDetailBean

class CommentDetailPresenter : BasePresenter<CommentDetailActivity>() {

    fun getCommentDetailData(commentId: String) {
        val paramsMap = mutableMapOf(
            "comment_id" to commentId
        )

        model.getCommentDetailData(encrypt(paramsMap), view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getMultipleStatusLayout(),
            onSuccess = {
                if (it != null) {
                    // A null response leaves every view field as it was.
                    composeCommentDetailsData(it)
                }
            }
        )
    }

    private fun composeCommentDetailsData(bean: CommentDetailBean) {
        view.setCommentContent(bean.content.formatNullString())
        view.setMassagistScore(bean.comment_rank.formatNullString())
        view.setCommentTime(bean.add_time.formatNullString())
        val supplierReply = bean.supplier_reply
        val replyTime = bean.reply_time
        // The merchant reply block is visible only when both the reply text and the reply time are
        // non-empty. The two setters below run either way, so a hidden block still receives
        // formatted values.
        view.setMerchantReplyVisibility(!supplierReply.isNullOrEmpty() && !replyTime.isNullOrEmpty())
        view.setMerchantReplyContent(bean.supplier_reply.formatNullString())
        view.setMerchantReplyTime(bean.reply_time.formatNullString())
    }

}
