/*
 * Requests one page of merchants for a city and passes the MerchantListBean to
 * MerchantListActivity, or the ResponeThrowable's code and msg to its onError. The Disposable is
 * kept through addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.MerchantListActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel
import com.bradano.thirtymin.businessmodule.home.model.bean.MerchantListBean

import io.reactivex.functions.Consumer

class MerchantListPresenter : BasePresenter<MerchantListActivity, HomeModel>() {
    fun getMerchantList(cityId: String, page: String) {
        val map = RequestMap()
        map.put("city_id", cityId)
        // The page travels as a string exactly as given. This presenter applies no default or
        // bounds, so the caller keeps all paging state.
        map.put("page", page)
        val subscribe = model!!.getMerchantList(mContext!!,
                map.sign())
                .compose(bindUntilOnDestroyEvent<MerchantListBean>())
                .subscribe(Consumer { bean ->
                    view!!.getMerchantList(bean)
                }, Consumer { throwable ->
                    val throwable1 = throwable as ResponeThrowable
                    view!!.onError(throwable1.code, throwable1.msg)
                })
        addSubscribe(subscribe)
    }
}
