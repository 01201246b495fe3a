/*
 * Gives a caller the status layout, the FeedbackAdapter and the entered feedback text as a String.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.ui.mine.adapter.FeedbackAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FeedbackView {
    fun getMultipleStatusLayout():MultipleStatusLayout

    fun getFeedbackAdapter():FeedbackAdapter

    fun getFeedbackContent():String
}
