/*
 * Child evaluation list contract keyed by both a merchant id and a type id, with pull-to-refresh,
 * a status layout, an adapter and a page counter.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsEvaluationChildAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantDetailsEvaluationChildView {
    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMerchantId(): String
    fun getTypeId(): String

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun getEvaluationAdapter(): MerchantDetailsEvaluationChildAdapter

    fun getPage(): Int

    /**
     * The only member here that changes paging state; getPage reads the result.
     */
    fun setPageSubtract()

}
