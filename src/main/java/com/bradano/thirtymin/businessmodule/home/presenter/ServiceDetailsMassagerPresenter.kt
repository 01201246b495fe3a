/*
 * Loads the massager list for a service's details screen in ServiceDetailsMassagerFragment. City,
 * goods id and coordinates go into a RequestMap, and map.sign() is passed to HomeModel. The
 * fragment then gets either the result or the ResponeThrowable's code and msg. The stream is tied
 * to bindUntilOnDestroyEvent() and registered via addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.fragment.ServiceDetailsMassagerFragment
import com.bradano.thirtymin.businessmodule.home.model.HomeModel

import io.reactivex.functions.Consumer

class ServiceDetailsMassagerPresenter : BasePresenter<ServiceDetailsMassagerFragment, HomeModel>() {

    /**
     * 获取服务详情按摩师界面列表
     */
    fun getServiceDetailsMassager(cityId: String, serviceId: String, lat: String, lng: String) {
        val map = RequestMap()

        map.put("city_id", cityId)
        // The caller's serviceId is sent under the goods_id key.
        map.put("goods_id", serviceId)
        map.put("lat", lat)
        map.put("lng", lng)

        val dispose = model.getServiceDetailsMassager(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.getServiceDetailsMassager(it)
            },
                Consumer {
                    val error = it as ResponeThrowable
                    view.onError(error.code, error.msg)
                })

        addSubscribe(dispose)
    }
}
