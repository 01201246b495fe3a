/*
 * Requests one page of the service project list for ServiceProjectActivity. The city and page go
 * through a signed RequestMap to HomeModel, and the activity gets either the list or the
 * ResponeThrowable's code and msg. The stream is bound with bindUntilOnDestroyEvent() and
 * registered via addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.home.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.home.activity.ServiceProjectActivity
import com.bradano.thirtymin.businessmodule.home.model.HomeModel

import io.reactivex.functions.Consumer

class ServiceProjectPresenter : BasePresenter<ServiceProjectActivity, HomeModel>() {

    /**
     * 根据筛选参数获取服务项目列表
     */
    fun getServiceProjectList(cityId: String, page: String) {
        val map = RequestMap()

        map.put("city_id", cityId)
        map.put("page", page)
        // Page size is fixed at 10, so only the page number comes from the caller.
        map.put("page_size", "10")

        val dispose = model.getServiceProjectList(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(Consumer {
                view.getServiceProjectList(it)
            },
                Consumer {
                    val error = it as ResponeThrowable
                    view.onError(error.code, error.msg)
                })

        addSubscribe(dispose)
    }
}
