/*
 * Requests the FAQ entries of one category and delivers either the response or its error code and
 * message to the bound FAQAllDataActivity. getFAQAllData builds a RequestMap, passes map.sign() to
 * FAQModel.searchAndAllFAQData, composes the stream with bindUntilOnDestroyEvent, and registers
 * the resulting Disposable through addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.faq.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.faq.activity.FAQAllDataActivity
import com.bradano.thirtymin.businessmodule.faq.model.FAQModel
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.base.BasePresenter

import io.reactivex.functions.Consumer

class FAQAllDataPresenter : BasePresenter<FAQAllDataActivity, FAQModel>() {
    fun getFAQAllData(id: String) {
        val map = RequestMap()
        // The same model call serves FAQDataPresenter's keyword search; here a category id is sent
        // instead of a keyword.
        map.put("cate_id", id)
        map.put("show_device", "1")

        val disposable = model.searchAndAllFAQData(mContext, map.sign())
            .compose(this.bindUntilOnDestroyEvent<FAQSearchAndAllDataBean>())
            .subscribe(
                Consumer { t -> view.questionAllData(t) },
                Consumer { throwable ->
                    val respon: ResponeThrowable = throwable as ResponeThrowable
                    view.onError(respon.getCode(), respon.getMsg())
                })
        addSubscribe(disposable)
    }
}
