/*
 * Callbacks for a complaint list, declared non-null here, and for a successful revocation.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintListBean

interface ComplaintManageFragmentView : BaseView {

    fun getComplaintList(bean: ComplaintListBean)

    fun revocationSucceed()

}
