/*
 * Requests one page of refunds for a user and status through MineModel, then passes either the
 * result or the error code and message to RefundFragment.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.fragment.RefundFragment
import com.bradano.thirtymin.businessmodule.mine.model.MineModel
import com.bradano.thirtymin.businessmodule.mine.model.bean.RefundBean

class RefundManagePresenter : BasePresenter<RefundFragment, MineModel>() {

    fun getRefundList(userId: String, status: String, page: String) {
        val map = RequestMap()
        map["user_id"] = userId
        map["status"] = status
        map["page"] = page
        // Page size is fixed here, so callers choose only the page number.
        map["page_size"] = "10"
        // The request map is signed before sending; the stream is composed with
        // bindUntilOnDestroyEvent and its disposable is registered through addSubscribe.
        val disposable = getModel().getRefundList(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent<RefundBean>())
            .subscribe({ getView().getRefundList(it) },
                { throwable ->
                    val e = throwable as ResponeThrowable
                    getView().onError(e.code, e.msg)
                })
        addSubscribe(disposable)
    }

}
