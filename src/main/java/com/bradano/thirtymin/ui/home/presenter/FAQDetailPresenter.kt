/*
 * Loads one FAQ entry by the id the view supplies and fills the detail page's title, content list
 * and image. The request goes through the multiple-status layout subscriber, and only a non-null
 * bean with non-null info changes the view.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.home.activity.FAQDetailActivity
import com.bradano.thirtymin.ui.home.bean.FAQDetailBean

class FAQDetailPresenter: BasePresenter<FAQDetailActivity>() {

    /**
     * 获取FAQ详情
     */
    fun getFAQDetailData() {
        val params = mutableMapOf<String, Any>()
        // The id comes from the view, so the activity must have it set before this runs.
        params["id"] = view.getId()

        model.getFAQDetailData(
            params.encrypt(), view
        ).subscribeMultipleStatusLayoutIntactly(
            activity, view.getMultipleStatusLayout(),
         onSuccess = { bean: FAQDetailBean? ->
            bean?.let {
                composeFAQDetailData(it)
            }
        })
    }

    private fun composeFAQDetailData(bean: FAQDetailBean) {
        // Without info nothing is set, and the page keeps its defaults. Missing content or image
        // is passed on as empty.
        bean.info?.let {
            view.setTitle(it.title.formatNullString())
            view.setDetailContentList(it.content.orEmpty())
            view.setImage(it.image.orEmpty())
        }
    }
}
