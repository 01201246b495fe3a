/*
 * Fetches a user's promotion posters and turns each one into a decoded bitmap for the view. The
 * poster list comes from ShareModel. disposeData then hands every poster image URL to
 * DownloadService.cachePoster. In each completion callback it decodes the cached file and reports
 * it to the view with its list position, the total count and the share URL.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.presenter

import android.graphics.BitmapFactory

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.shareactivities.activity.PromotionPosterActivity
import com.bradano.thirtymin.businessmodule.shareactivities.model.ShareModel
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBitmapBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterUrlBean
import com.bradano.thirtyminTechnician.businessmodule.utlis.DownloadService

/**
 * 推广海报
 */
class PromotionPosterPresenter : BasePresenter<PromotionPosterActivity, ShareModel>(){

    /**
     * 获取海报
     */
    fun getPromotionPoster(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getPromotionPoster(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                {data: PromotionPosterBean ->
                    disposeData(data)
                },
                { t ->
                    var err = (t as ResponeThrowable)
                    view.onError(err.code, err.msg)
                }
            )
        addSubscribe(subscribe)
    }

    /**
     * A null response or an empty list produces no view callback at all, so the view receives
     * nothing to show.
     */
    private fun disposeData(data: PromotionPosterBean?) {
        if(data!=null&&data.lists.isNotEmpty()){
            data.lists.forEachIndexed { index, posterBean ->
                DownloadService.cachePoster(mContext,posterBean.poster_image,view){
                    // BitmapFactory.decodeFile yields null when the file can't be decoded, so the
                    // view must accept a null bitmap.
                    val bitmap = BitmapFactory.decodeFile(it?.absolutePath)
                    view.getPromotionPosterInfo(PromotionPosterUrlBean(index,posterBean.poster_image),
                        PromotionPosterBitmapBean(index,bitmap),data.lists.size,data.share_url)
                }
            }
        }
    }

}
