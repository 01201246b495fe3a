/*
 * Fetches recommended massager details and submits massager collections for
 * RecommendMassagerDetailsActivity through HomeModel. Each method builds a RequestMap of string
 * parameters, passes map.sign() to the model, and sends the result to a view callback. Errors are
 * read as ResponeThrowable so the view's onError gets its code and msg. Every stream is composed
 * with bindUntilOnDestroyEvent(), and its disposable is handed to addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.RecommendMassagerDetailsActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel

import io.reactivex.functions.Consumer

class RecommendMassagerPresenter : BasePresenter<RecommendMassagerDetailsActivity, HomeModel>() {

    /**
     * 根据当前位置获取相应的推荐按摩师详情列表
     */
    fun getRecommendMassagerDetailsList(massageId: String, supplierId: String, cityId: String,
                                        lat: String, lng: String, userId: String = "") {
        val map = RequestMap()

        map.put("massage_id", massageId)
        map.put("supplier_id", supplierId)
        map.put("city_id", cityId)
        map.put("lat", lat)
        map.put("lng", lng)
        // user_id is optional. The default empty string leaves the key out of the request entirely
        // rather than sending an empty value.
        if (userId.isNotEmpty()) map.put("user_id", userId)

        val dispose = model.getRecommendMassagerDetailsList(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.getRecommendMassagerDetailsList(it)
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
    fun collectionMassager(userId: String, massageId: String) {
        val map = RequestMap()

        map.put("user_id", userId)
        map.put("collect_id", massageId)
        // ServiceDetailsPresenter makes the same model.collection call with type "1"; here "2" is
        // sent along with the massager id as collect_id.
        map.put("type", "2")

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
