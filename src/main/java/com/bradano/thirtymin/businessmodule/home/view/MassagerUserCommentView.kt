/*
 * One callback receives the massager user comment numbers, and implementers must handle a null
 * value.
 */
package com.bradano.thirtymin.businessmodule.home.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentNumberBean

interface MassagerUserCommentView : BaseView {

    fun getMassagerUserCommentNumber(data: MassagerUserCommentNumberBean?)


}
