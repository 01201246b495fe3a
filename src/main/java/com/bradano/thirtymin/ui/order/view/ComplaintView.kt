/*
 * Contract for a complaint screen that hands out its own adapters, so callers read the chosen
 * options and attached files from them, along with the typed reason and the order id.
 */
package com.bradano.thirtymin.ui.order.view

import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.ui.order.adapter.ComplaintFilesAdapter
import com.bradano.thirtymin.ui.order.adapter.ComplaintOptionsAdapter
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ComplaintView {
    //超级布局
    fun getSuperView(): ConstraintLayout
    //多状态布局
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getOrderId(): String

    //投诉选项数据适配器
    fun getComplaintOptionsAdapter(): ComplaintOptionsAdapter
    //投诉图片文件数据适配器
    fun getComplaintFilesAdapter(): ComplaintFilesAdapter
    //投诉原因输入框数据
    fun getComplaintReasonText(): String
}
