/*
 * Fetches a page of the home massager list for a city, category and position, sends the signed
 * request through HomeModel, and delivers the result to HomeMassagerFragment or the error code and
 * message to its onError.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.fragment.HomeMassagerFragment
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import io.reactivex.functions.Consumer

class HomeMassagerPresenter : BasePresenter<HomeMassagerFragment, HomeModel>() {
    fun getHomeMassager(cityId: String, cateId: String, lat: String, lng: String, page: String) {
        val params = RequestMap()
        params["city_id"] = cityId
        params["cate_id"] = cateId
        params["lat"] = lat
        params["lng"] = lng
        params["page"] = page
        // The stream is composed with bindUntilOnDestroyEvent before subscribing, and the
        // resulting disposable is handed to addSubscribe on the base presenter.
        val subscribe = model.getHomeMassager(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.getHomeMassagerData(it)
                },
                Consumer {
                    val err = it as ResponeThrowable
                    view.onError(err.code, err.msg)
                })
        addSubscribe(subscribe)
    }
}
