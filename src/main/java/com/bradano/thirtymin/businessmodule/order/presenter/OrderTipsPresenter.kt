/*
 * Loads warm-prompt data and submits orders through OrderModel, passing each result or failure
 * back to OrderTipsActivity. Both calls follow the same path. They sign the request map and bind
 * the stream to the view's destroy event, so it stops with the screen. Then they subscribe with a
 * success consumer and an error consumer, and hand the Disposable to addSubscribe. Failures are
 * cast to ResponeThrowable and reach the view as onError with that error's code and message.
 */
package com.bradano.thirtymin.businessmodule.order.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.order.activity.OrderTipsActivity
import com.bradano.thirtymin.businessmodule.order.model.OrderModel
import com.bradano.thirtymin.ui.order.bean.SubmitOrderBean
import com.bradano.thirtymin.businessmodule.order.model.bean.WarmPromptBean

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class OrderTipsPresenter : BasePresenter<OrderTipsActivity, OrderModel>() {

    fun getWarmPromptData() {
        // The map starts empty, so this request carries only what sign() adds.
        val params = RequestMap()
        val subscribe = model.getWarmPromptData(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer { data ->
                    view.warmPromptData(data)
                }, Consumer {
                    val error = (it as ResponeThrowable)
                    view.onError(error.code, error.msg)
                })
        addSubscribe(subscribe)
    }

    fun submitOrder(map: RequestMap) {
        val subscribe = model.submitOrder(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer { data ->
                    view.submitOrderData(data)
                }, Consumer {
                    val error = (it as ResponeThrowable)
                    view.onError(error.code, error.msg)
                })
        addSubscribe(subscribe)
    }


}
