/*
 * Drives HomeFragment with four independent requests through HomeModel: open service cities, home
 * tabs, banner slides of a caller-chosen type, and a paged massagist list filtered by city,
 * category and position. Each call builds a signed RequestMap, composes bindUntilOnDestroyEvent,
 * subscribes and registers the disposable with addSubscribe. Errors are handled differently per
 * call, so the fragment hears only about failures of the city and massagist requests.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.fragment.HomeFragment
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import io.reactivex.functions.Consumer

class HomePresenter : BasePresenter<HomeFragment, HomeModel>() {

    fun getOpenServiceCity() {
        val params = RequestMap()
        val subscribe = model.getOpenServiceCity(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.openServiceCity(it)
                },
                Consumer {
                    // A city failure calls cityDataError with no details instead of onError with a
                    // code and message.
                    view.cityDataError()
                })
        addSubscribe(subscribe)
    }

    /**
     * Failures of the tab request, and of getBanner below, are dropped without notifying the view.
     */
    fun getHomeTab() {
        val params = RequestMap()
        val subscribe = model.getHomeTab(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.getHomeTab(it)
                },
                Consumer {
                })
        addSubscribe(subscribe)
    }

    fun getBanner(type: String) {
        val params = RequestMap()
        // type is sent unchanged as slide_type, so the caller picks which slide set comes back.
        params["slide_type"] = type
        val subscribe =
            model.getBanner(mContext, params.sign())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(
                    Consumer {
                        view.banner(it)
                    },
                    Consumer {
                    })
        addSubscribe(subscribe)
    }

    fun getHomeMassagist(
        cityId: String,
        cateId: String,
        lat: String,
        lng: String,
        page: String
    ) {
        val params = RequestMap()
        params["city_id"] = cityId
        params["cate_id"] = cateId
        params["lat"] = lat
        params["lng"] = lng
        params["page"] = page
        val subscribe = model.getHomeMassagist(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.homeMassagist(it)
                },
                Consumer {
                    val err = it as ResponeThrowable
                    view.onError(err.code, err.msg)
                })
        addSubscribe(subscribe)
    }
}
