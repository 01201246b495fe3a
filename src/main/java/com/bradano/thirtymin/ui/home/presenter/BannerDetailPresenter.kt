/*
 * Loads one banner's details for BannerDetailActivity and puts the title and images on the page.
 * getBannerDetailData reads the id from the view and sends it encrypted through the model. The
 * multiple-status layout subscriber handles the loading states, and only a non-null bean reaches
 * composeBannerDetailData.
 */
package com.bradano.thirtymin.ui.home.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.ui.home.activity.BannerDetailActivity
import com.bradano.thirtymin.ui.home.bean.BannerDetailBean

class BannerDetailPresenter: BasePresenter<BannerDetailActivity>() {

    /**
     * 获取Banner详情
     */
    fun getBannerDetailData() {
        val params = mutableMapOf<String, Any>()
        params["id"] = view.id
        model.getBannerDetailData(
            encrypt(params), view
        ).subscribeMultipleStatusLayoutFirst(
            activity,
            view.multipleStatusLayout,
            onSuccess = { bean: BannerDetailBean? ->
            bean?.let {
                // A null bean sets nothing, so the page stays as the subscriber left it.
                composeBannerDetailData(it)
            }
        })
    }

    private fun composeBannerDetailData(bean: BannerDetailBean) {
        view.setTitle(bean.title.formatNullString())
        view.setImageData(bean.imageLists)
    }

}
