/*
 * Loads a page of orders and deletes an order for an OrderChildFragment. Each request builds a
 * RequestMap of string parameters, signs it and passes it to OrderModel. The request is bound to
 * the view's destroy event and registered with addSubscribe. Success goes to a view callback, and
 * errors are cast to ResponeThrowable and sent to onError with their code and message.
 */
package com.bradano.thirtymin.businessmodule.order.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.order.fragment.OrderChildFragment
import com.bradano.thirtymin.businessmodule.order.model.OrderModel
import io.reactivex.functions.Consumer

class OrderPresenter : BasePresenter<OrderChildFragment, OrderModel>() {

    fun getOrderList(userId: String, status: String, page: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("user_type", "0")
        map.put("status", status)
        map.put("page", page)
        // Page size is fixed at 10, while the caller supplies page and status as strings.
        map.put("page_size", "10")
        val d = model.getOrderList(mContext, map.sign())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(Consumer {
                    getView().getOrderList(it)
                }, Consumer {
                    it as ResponeThrowable
                    view.onError(it.code, it.msg)
                })
        addSubscribe(d)
    }

    fun deleteOrder(userId: String, orderId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("order_id", orderId)
        map.put("user_type", "0")
        val d = model.deleteOrder(mContext, map.sign())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(Consumer {
                    getView().deleteSucceed()
                }, Consumer {
                    it as ResponeThrowable
                    view.onError(it.code, it.msg)
                })
        addSubscribe(d)
    }

}
