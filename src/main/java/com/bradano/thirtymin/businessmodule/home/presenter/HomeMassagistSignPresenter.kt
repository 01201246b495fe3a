/*
 * Loads one page of massagist sign entries for a city through HomeModel and passes the result to
 * HomeMassagistSignActivity, with failures reported through onError using the code and message
 * taken from ResponeThrowable.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.HomeMassagistSignActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import io.reactivex.functions.Consumer

class HomeMassagistSignPresenter : BasePresenter<HomeMassagistSignActivity, HomeModel>() {
    fun getHomeMassagistSign(cityId: String, page: String) {
        val params = RequestMap()
        params["city_id"] = cityId
        params["page"] = page
        // Page size is fixed at 20 here, so callers choose only the city and the page number.
        params["page_size"] = "20"
        val subscribe = model.getHomeMassagistSign(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.getHomeMassagistSign(it)
                },
                Consumer {
                    val err = it as ResponeThrowable
                    view.onError(err.code, err.msg)
                })
        addSubscribe(subscribe)
    }
}
