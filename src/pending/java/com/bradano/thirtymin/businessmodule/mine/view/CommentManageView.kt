/*
 * Callbacks a view implements for a comment list, which may be null, and for a successful delete.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.CommentManageBean

interface CommentManageView : BaseView {

    fun getCommentList(bean: CommentManageBean?)

    fun deleteSucceed()

}
