/*
 * Callback a view implements to receive complaint details, which may arrive as null.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintDetailsBean

interface ComplaintDetailsView : BaseView {

    fun getComplaintDetails(bean: ComplaintDetailsBean?)

}
