/*
 * Loads one complaint's details, sending v_code "v2" with the user and complaint ids, and fills
 * the detail screen. When the response holds complaint info, the compose method first sets every
 * text field. It then builds one attachment list, with at most one video first and every image
 * after it. That list is passed to the view together with a label, which is empty when attachments
 * exist and the "none" string otherwise.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.ComplaintDetailActivity
import com.bradano.thirtymin.ui.mine.bean.ComplaintAttachmentBean
import com.bradano.thirtymin.ui.mine.bean.ComplaintDetailsBean

class ComplaintDetailPresenter : BasePresenter<ComplaintDetailActivity>() {

    fun getComplaintDetailsData(id: String) {
        val paramsMap = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "id" to id,
            "v_code" to "v2"
        )

        model.getComplaintDetailsData(encrypt(paramsMap), view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getMultipleStatusLayout(),
            onSuccess = {
                if (it != null) {
                    composeComplaintDetailsData(it)
                }
            }
        )
    }

    private fun composeComplaintDetailsData(bean: ComplaintDetailsBean) {
        val complaintInfo = bean.complaintInfo

        // When complaintInfo is null nothing is set at all, even if the bean carries a video or
        // images.
        if (complaintInfo != null) {
            // 投诉基本信息
            view.setOrderNumber(complaintInfo.order_sn.formatNullString())
            view.setMerchantName(complaintInfo.supplier_name.formatNullString())
            view.setMassagistName(complaintInfo.massage_name.formatNullString())
            view.setComplaintTime(complaintInfo.add_time_text.formatNullString())
            view.setComplaintReason(complaintInfo.type_name.formatNullString())
            view.setComplaintContent(complaintInfo.desc.formatNullString())
            view.setProcessingTime(complaintInfo.reply_time_text.formatNullString())
            view.setReplyContent(complaintInfo.reply_opinion.formatNullString())
            // 投诉附件（视频、图片）
            val complaintAttachment: MutableList<ComplaintAttachmentBean> = ArrayList()
            // The video entry is added only for a non-blank video_url. It carries the cover image
            // and no big URL.
            if (!bean.video_url.isNullOrBlank()) {
                val fileVideoBean = ComplaintAttachmentBean(
                    url = bean.video_url.formatNullString(),
                    videoCover = bean.video_cover.formatNullString(),
                    type = "video"
                )
                complaintAttachment.add(fileVideoBean)
            }
            val imageLists = bean.imageLists
            if (!imageLists.isNullOrEmpty()) {
                // Images keep the order of imageLists, and each entry keeps both its normal and
                // its big URL.
                for (item in imageLists) {
                    val fileImageBean = ComplaintAttachmentBean(
                        url = item.image_url.formatNullString(),
                        urlBig = item.image_url_big.formatNullString(),
                        type = "image"
                    )
                    complaintAttachment.add(fileImageBean)
                }
            }
            // For example, one video and two images give a three-item list with an empty label. No
            // attachments give an empty list with the "none" label.
            if (complaintAttachment.isNotEmpty()) {
                view.setUploadAttachment("", complaintAttachment)
            } else {
                view.setUploadAttachment(R.string.none.resIdToString(), ArrayList())
            }
        }
    }

}
