/*
 * A fragment-level contract with one callback that receives a massager's user comment list, which
 * may be null.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentListBean

interface MassagerUserCommentFragmentView : BaseView {

    fun getMassagerUserCommentList(data: MassagerUserCommentListBean?)
}
