/*
 * Checks the comment text and score read from the CommentActivity view, then sends them with the
 * user and order ids as an encrypted request. On success it posts a refresh event, sets RESULT_OK
 * and closes the screen. On failure it shows the server message in an error dialog.
 */
package com.bradano.thirtymin.ui.order.presenter

import android.app.Activity.RESULT_OK
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.order.activity.CommentActivity
import com.bradano.thirtymin.utils.DialogUtils

class CommentPresenter : BasePresenter<CommentActivity>() {

    /**
     * 提交评论
     */
    fun commitComment() {
        val orderId = view.getOrderId()
        val commentContent = view.getCommentContentText()
        val score = view.getScore()

        // Text that is blank or only whitespace stops here with a toast, and no request is made.
        if (commentContent.isBlank()) {
            showToast(R.string.input_comment_tips)
            return
        }
        // The score is a string: an empty value or exactly "0" counts as no rating, while any
        // other text, such as "0.0", passes.
        if (score.isBlank() || "0" == score) {
            showToast(R.string.massagist_score_tips)
            return
        }

        val requestMap = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to orderId,
            "content" to commentContent,
            "comment_rank" to score
        )
        // Success runs in this order: toast, then the refresh event for listeners, then the result
        // is set before back() so the calling screen receives RESULT_OK.
        model.commitComment(requestMap.encrypt(), view).subscribeLoading(activity, onSuccess = {
            showToast(R.string.make_comments_succeed)
            //发送刷新数据事件
            sendMessageEvent(RefreshMineDataMessageEvent())
            view.setResult(RESULT_OK)
            view.back()
        }, onFailed = { _, msg ->
            DialogUtils.showErrorDialog(activity, msg)
        })
    }
}
