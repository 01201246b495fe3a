/*
 * Fetches one complaint's details for ComplaintDetailsActivity through MineModel, sending only its
 * id.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.activity.ComplaintDetailsActivity
import com.bradano.thirtymin.businessmodule.mine.model.MineModel

/**
 * @Description:     投诉详情
 */
class ComplaintDetailsPresenter : BasePresenter<ComplaintDetailsActivity, MineModel>(){

    fun getComplaintDetails(id: String) {
        val mRequest = RequestMap()
        mRequest.put("id",id)
        // The signed request goes to the model. The result feeds view.getComplaintDetails and
        // failures go to view.onError, while bindUntilOnDestroyEvent ties the stream to the view's
        // destroy event.
        val disposable = model.getComplaintDetails(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            view.getComplaintDetails(it)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }

}
