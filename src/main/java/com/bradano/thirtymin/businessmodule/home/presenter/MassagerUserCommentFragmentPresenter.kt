/*
 * Fetches one page of user comments for a massage id and hands it to MassagerUserCommentFragment.
 * The id, type and page strings go into a RequestMap, the signed map is passed to HomeModel, and
 * the view gets either the list bean or onError with the code and msg of a ResponeThrowable. The
 * Disposable is registered through addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.fragment.MassagerUserCommentFragment
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentListBean

import io.reactivex.functions.Consumer

class MassagerUserCommentFragmentPresenter : BasePresenter<MassagerUserCommentFragment, HomeModel>() {
    fun getMassagerUserCommentList(massageId: String, type: String, page: String) {
        val map = RequestMap()
        map.put("massage_id", massageId)
        map.put("type", type)
        map.put("page", page)
        // The !! asserts mean model and mContext must already be set when this runs, or it throws
        // NullPointerException before any request is made.
        val subscribe = model!!.getMassagerUserCommentList(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<MassagerUserCommentListBean>())
                .subscribe(Consumer { bean ->
                    view!!.getMassagerUserCommentList(bean)
                }, Consumer { throwable ->
                    val throwable1 = throwable as ResponeThrowable
                    view!!.onError(throwable1.code, throwable1.msg)
                })
        addSubscribe(subscribe)

    }
}
