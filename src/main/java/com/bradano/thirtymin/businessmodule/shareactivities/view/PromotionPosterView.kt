/*
 * Delivers a finished promotion poster to its screen in one call, passing the URL bean, bitmap
 * bean, image list size and share URL together.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBitmapBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterUrlBean

interface PromotionPosterView : BaseView {
    fun getPromotionPosterInfo(
        urlBean: PromotionPosterUrlBean, bitmapBean: PromotionPosterBitmapBean, imageListSize: Int,
        shareUrl: String
    )
}
