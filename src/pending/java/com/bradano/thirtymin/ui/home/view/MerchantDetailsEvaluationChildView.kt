package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsEvaluationChildAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MerchantDetailsEvaluationChildView {
    val swipeRefreshLayout: SwipeRefreshLayout

    val merchantId: String
    /**
     * The type id is read through a function, unlike merchantId, which is a property.
     */
    fun geTypeId(): String

    val multipleStatusLayout: MultipleStatusLayout

    val evaluationAdapter: MerchantDetailsEvaluationChildAdapter

    val page:Int

    fun setPageSubtract()

}
