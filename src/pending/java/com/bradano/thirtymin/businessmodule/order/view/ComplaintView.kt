/*
 * Complaint-screen callbacks: a non-null list of complaint options, possibly null upload
 * information, and a signal that an upload succeeded.
 */
package com.bradano.thirtymin.businessmodule.order.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesBean
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintOptionsBean

interface ComplaintView : BaseView {

    fun getCommentOptions(list: List<ComplaintOptionsBean>)

    fun getUploadInfo(bean: ComplaintFilesBean?)

    fun uploadSucceed()

}
