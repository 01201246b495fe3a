/*
 * Fetches one FAQ entry by its id for FAQDetailsDataActivity through FAQModel.getFAQDetailsData.
 * It passes the view either the details bean or, on failure, the code and message of the error
 * cast to ResponeThrowable. The subscription is composed with bindUntilOnDestroyEvent and
 * registered with addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.faq.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.faq.activity.FAQDetailsDataActivity
import com.bradano.thirtymin.businessmodule.faq.model.FAQModel
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDetailsDataBean
import com.bradano.thirtymin.businessmodule.base.BasePresenter

import io.reactivex.functions.Consumer

class FAQDetailsDataPresenter : BasePresenter<FAQDetailsDataActivity, FAQModel>() {

    fun getFAQDetailsData(id: String) {
        val map = RequestMap()
        // Unlike the list and search requests in this package, no show_device entry is added; only
        // id is sent.
        map.put("id", id)

        val disposable = model.getFAQDetailsData(mContext, map.sign())
            .compose(this.bindUntilOnDestroyEvent<FAQDetailsDataBean>())
            .subscribe(
                Consumer { t ->
                    view.questionDetailsData(t)
                },
                Consumer { throwable ->
                    val respon: ResponeThrowable = throwable as ResponeThrowable
                    view.onError(respon.getCode(), respon.getMsg())
                })
        addSubscribe(disposable)
    }
}
