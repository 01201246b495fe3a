/*
 * Requests a page of home services for a city through HomeModel and hands the result to
 * HomeServiceView, or forwards the failure's code and message to its onError.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.home.view.HomeServiceView
import io.reactivex.functions.Consumer

class HomeServicePresenter : BasePresenter<HomeServiceView, HomeModel>() {
    fun getHomeService(cityId: String, page: String) {
        val params = RequestMap()
        params["city_id"] = cityId
        // Only city_id and page are sent; unlike the massagist sign request, no page_size is set.
        params["page"] = page
        val subscribe = model.getHomeService(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.getHomeServiceData(it)
                },
                Consumer {
                    val err = it as ResponeThrowable
                    view.onError(err.code, err.msg)
                })
        addSubscribe(subscribe)
    }
}
