/*
 * Loads hot-search terms and runs keyword searches for SearchActivity through HomeModel. Each
 * method fills a RequestMap, passes map.sign() to the model, binds the stream with
 * bindUntilOnDestroyEvent() and registers its disposable with addSubscribe. Results go to separate
 * view callbacks, getHotSearchList and getSearchResultList.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.SearchActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel

import io.reactivex.functions.Consumer

class SearchPresenter : BasePresenter<SearchActivity, HomeModel>() {

    /**
     * 获取搜索页热搜数据列表
     */
    fun getHotSearchList(cityId: String) {
        val map = RequestMap()

        map.put("city_id", cityId)

        // The error consumer below is empty, so unlike search, a failed hot-search request
        // triggers no onError on the view.
        val dispose = model.getHotSearchList(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.getHotSearchList(it)
            },
                Consumer {
                })

        addSubscribe(dispose)
    }

    /**
     * 搜索
     */
    fun search(cityId: String, keywords: String, lat: String,
               lng: String, userId: String, page: String) {
        val map = RequestMap()

        map.put("city_id", cityId)
        map.put("keywords", keywords)
        map.put("lat", lat)
        map.put("lng", lng)
        // user_id is always sent, even when empty, unlike RecommendMassagerPresenter, which omits
        // an empty one. No page_size is added, so page is the only paging parameter in the
        // request.
        map.put("user_id", userId)
        map.put("page", page)

        val dispose = model.search(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.getSearchResultList(it)
            },
                Consumer {
                    val error = it as ResponeThrowable
                    view.onError(error.code, error.msg)
                })

        addSubscribe(dispose)
    }
}
