/*
 * Loads the list of feedback types into the activity's adapter and submits one piece of feedback.
 * getFeedbackTypeData fills the adapter from the server. submitFeedback later reads the user's
 * selections back from that same adapter data, checks them together with the typed content, and
 * sends an encrypted request. On success it shows a toast and leaves the screen through
 * view.back().
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.FeedbackActivity
import com.bradano.thirtymin.ui.mine.bean.FeedbackTypeBean

class FeedbackPresenter : BasePresenter<FeedbackActivity>() {

    fun getFeedbackTypeData() {
        model.getFeedbackTypeData(view)
            .subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(), onSuccess = {
                if (it != null) composeFeedbackTypeData(it)
            })
    }

    private fun composeFeedbackTypeData(bean: FeedbackTypeBean) {
        val list = bean.lists
        val adapter = view.getFeedbackAdapter()
        // An empty or missing list leaves the adapter's current data unchanged.
        if (!list.isNullOrEmpty()) adapter.setList(list)
    }

    fun submitFeedback() {
        val adapter = view.getFeedbackAdapter()
        val data = adapter.data
        val feedbackContent = view.getFeedbackContent()
        // More than one type can be flagged selected, but only the first in adapter order is sent
        // as type_id.
        val selectedList = data.filter { it.selected }
        // The type is checked before the content, so if neither is given only the type prompt
        // appears and no request is made.
        if (selectedList.isEmpty()) {
            showToast(R.string.select_feedback_type_tips)
            return
        }
        if (feedbackContent.isEmpty()) {
            showToast(R.string.feedback_content_tips)
            return
        }
        val map: MutableMap<String, String?> = mutableMapOf(
            "user_id" to AppApplication.userId,
            "type_id" to selectedList[0].id.formatNullString(),
            "content" to feedbackContent,
        )
        model.submitFeedback(map.encrypt(), view)
            .subscribeLoading(activity, onSuccess = {
                showToast(R.string.feedback_succeed_tips)
                view.back()
            })
    }
}
