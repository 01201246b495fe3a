/*
 * Callbacks for a successful feedback submission and for the feedback type info, which may be
 * null.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.FeedbackTypeBean

interface FeedbackView : BaseView {

    fun feedbackSucceed()

    fun feedbackTypeInfo(bean: FeedbackTypeBean?)

}
