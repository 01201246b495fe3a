/*
 * Lets a caller set the top and rule images from nullable strings and reach the status layout and
 * the ShareActivityIncomeRankingAdapter.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.ui.mine.adapter.ShareActivityIncomeRankingAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ShareActivityHomeView {

    fun setActivityTopImage(image: String?)

    fun setActivityRuleImage(image: String?)

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getShareActivityIncomeRankingAdapter():ShareActivityIncomeRankingAdapter
}
