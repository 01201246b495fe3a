/*
 * Supplies HomeNewFragment with three independent requests through HomeModel: open service cities,
 * banner slides and the massagist sign marquee. Each one builds a signed RequestMap, composes
 * bindUntilOnDestroyEvent, subscribes and registers the disposable with addSubscribe. The methods
 * share no state and can be called in any order.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.fragment.HomeNewFragment
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import io.reactivex.functions.Consumer

class HomeNewPresenter : BasePresenter<HomeNewFragment, HomeModel>() {

    fun getOpenServiceCity() {
        val params = RequestMap()
        val subscribe =
            model.getOpenServiceCity(mContext, params.sign())
                .compose(bindUntilOnDestroyEvent())
                .subscribe(
                    Consumer {
                        view.openServiceCity(it)
                    },
                    Consumer {
                        // Only the city request reports failures, forwarding code and msg from
                        // ResponeThrowable to onError.
                        val err = it as ResponeThrowable
                        view.onError(err.code, err.msg)
                    })
        addSubscribe(subscribe)
    }

    fun getBanner() {
        val params = RequestMap()
        // Banner requests here always ask for slide type "1", while HomePresenter lets its caller
        // pass the type.
        params["slide_type"] = "1"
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

    /**
     * A failed marquee request, like a failed banner request, is ignored and the view is not told.
     */
    fun getHomeMassagistSignMarquee() {
        val params = RequestMap()
        val subscribe = model.getHomeMassagistSignMarquee(mContext, params.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                Consumer {
                    view.signMarquee(it)
                },
                Consumer {
                }
            )
        addSubscribe(subscribe)
    }
}
