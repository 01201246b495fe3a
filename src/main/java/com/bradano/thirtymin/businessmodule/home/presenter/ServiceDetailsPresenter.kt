/*
 * Loads a service's details and submits its collection for ServiceDetailsActivity. Both methods
 * follow the same path: string parameters go into a RequestMap, map.sign() goes to HomeModel, and
 * success goes to a view callback. Errors are read as ResponeThrowable and passed to onError with
 * their code and msg. Streams are composed with bindUntilOnDestroyEvent(), and their disposables
 * are registered with addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.ServiceDetailsActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel

import io.reactivex.functions.Consumer

class ServiceDetailsPresenter : BasePresenter<ServiceDetailsActivity, HomeModel>() {

    /**
     * 服务详情界面获取商品详情
     */
    fun getServiceDetails(userId: String, serviceId: String) {
        val map = RequestMap()

        map.put("user_id", userId)
        // serviceId travels as goods_id, the same key ServiceDetailsMassagerPresenter uses for
        // this id.
        map.put("goods_id", serviceId)

        val dispose = model.getServiceDetails(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.getServiceDetails(it)
            },
                Consumer {
                    val error = it as ResponeThrowable
                    view.onError(error.code, error.msg)
                })

        addSubscribe(dispose)
    }

    /**
     * 收藏商品、商家、按摩师
     */
    fun collectionSevice(userId: String, serviceId: String) {
        val map = RequestMap()

        map.put("user_id", userId)
        map.put("collect_id", serviceId)
        // RecommendMassagerPresenter makes the same collection call with type "2"; here it is "1",
        // and the service id is sent as collect_id.
        map.put("type", "1")

        val dispose = model.collection(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.attentionSucceed(it)
            },
                Consumer {
                    val error = it as ResponeThrowable
                    view.onError(error.code, error.msg)
                })

        addSubscribe(dispose)
    }
}
