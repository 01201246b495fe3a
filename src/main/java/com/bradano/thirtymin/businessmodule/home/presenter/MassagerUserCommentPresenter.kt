/*
 * Loads the comment count for one massage id for MassagerUserCommentActivity. A single-key
 * RequestMap is signed and sent through HomeModel, and the view gets either the count bean or the
 * code and msg of a ResponeThrowable. The Disposable is registered through addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.MassagerUserCommentActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagerUserCommentNumberBean

import io.reactivex.functions.Consumer

class MassagerUserCommentPresenter : BasePresenter<MassagerUserCommentActivity, HomeModel>() {
    fun getMassagerUserCommentNumber(massageId: String) {
        val map = RequestMap()
        map.put("massage_id", massageId)
        val subscribe = model!!.getMassagerUserCommentNumber(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<MassagerUserCommentNumberBean>())
                .subscribe(Consumer { bean ->
                    view!!.getMassagerUserCommentNumber(bean)
                }, Consumer { throwable ->
                    val throwable1 = throwable as ResponeThrowable
                    // The failure is cast to ResponeThrowable, and only its code and msg reach the
                    // view, not the throwable itself.
                    view!!.onError(throwable1.code, throwable1.msg)
                })
        addSubscribe(subscribe)
    }
}
