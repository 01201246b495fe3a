/*
 * Lets a caller fill one complaint's detail fields as strings: content, reason, times, reply,
 * order number, the two names and attachments.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.ui.mine.bean.ComplaintAttachmentBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ComplaintDetailView {

    fun getMultipleStatusLayout(): MultipleStatusLayout

    fun setComplaintContent(content: String)

    fun setComplaintReason(reason: String)

    fun setComplaintTime(time: String)

    fun setReplyContent(content: String)

    fun setOrderNumber(orderNumber: String)

    fun setProcessingTime(time: String)

    fun setMassagistName(name: String)

    fun setMerchantName(name: String)

    /**
     * Takes the label text and the ComplaintAttachmentBean list in one call, so both reach the
     * screen together.
     */
    fun setUploadAttachment(text: String, list: List<ComplaintAttachmentBean>)
}
