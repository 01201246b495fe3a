/*
 * Loads the FAQ overview and runs keyword searches for FAQDataActivity, each through one FAQModel
 * request. Both methods follow the same order: fill a RequestMap with show_device set to 1, pass
 * map.sign() to the model, compose with bindUntilOnDestroyEvent, subscribe, and hand the
 * Disposable to addSubscribe. Successes go to questionData or searchResult, while failures are
 * cast to ResponeThrowable and reported through view.onError.
 */
package com.bradano.thirtymin.businessmodule.faq.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.faq.activity.FAQDataActivity
import com.bradano.thirtymin.businessmodule.faq.model.FAQModel
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQDataBean
import com.bradano.thirtymin.businessmodule.faq.model.bean.FAQSearchAndAllDataBean
import com.bradano.thirtymin.businessmodule.base.BasePresenter

import io.reactivex.functions.Consumer

class FAQDataPresenter : BasePresenter<FAQDataActivity, FAQModel>() {

    fun getFAQData() {
        val map = RequestMap()
        map.put("show_device", "1")

        val disposable = model.getFAQData(mContext, map.sign())
            .compose(this.bindUntilOnDestroyEvent<FAQDataBean>())
            .subscribe(
                Consumer { t ->
                    view.questionData(t)
                },
                Consumer { throwable ->
                    val respon: ResponeThrowable = throwable as ResponeThrowable
                    view.onError(respon.getCode(), respon.getMsg())
                })
        addSubscribe(disposable)
    }

    /**
     * Uses searchAndAllFAQData, the same call FAQAllDataPresenter makes with cate_id. The keyword
     * is sent as given, with no trimming or empty check here.
     */
    fun searchFAQData(keyword: String) {
        val map = RequestMap()
        map.put("keyword", keyword)
        map.put("show_device", "1")

        val disposable = model.searchAndAllFAQData(mContext, map.sign())
            .compose(this.bindUntilOnDestroyEvent<FAQSearchAndAllDataBean>())
            .subscribe(
                Consumer { t ->
                    view.searchResult(t)
                },
                Consumer { throwable ->
                    val respon: ResponeThrowable = throwable as ResponeThrowable
                    view.onError(respon.getCode(), respon.getMsg())
                })
        addSubscribe(disposable)
    }
}
