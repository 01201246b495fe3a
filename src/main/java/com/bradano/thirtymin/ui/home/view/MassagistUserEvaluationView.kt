/*
 * Evaluation list contract that mixes properties (massagistId, type, page) with getter functions
 * for the refresh layout, the status layout and the adapter; setPageSubtract is its only mutator.
 */
package com.bradano.thirtymin.ui.home.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bradano.thirtymin.ui.home.adapter.MassagistUserEvaluationAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface MassagistUserEvaluationView {

    fun setPageSubtract()
    val massagistId:String
    val type:String
    fun getSwipeRefreshLayout(): SwipeRefreshLayout
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getEvaluationAdapter(): MassagistUserEvaluationAdapter

    val page:Int

}
