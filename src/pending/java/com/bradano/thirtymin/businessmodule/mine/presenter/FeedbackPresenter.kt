/*
 * Drives FeedbackActivity: it loads the feedback categories, then submits a message under a chosen
 * category. Both requests are signed RequestMaps sent through MineModel, bound to the destroy
 * event and registered with addSubscribe, with errors going to view.onError.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.activity.FeedbackActivity
import com.bradano.thirtymin.businessmodule.mine.model.MineModel

/**
 * @Description:     意见反馈
 */
class FeedbackPresenter : BasePresenter<FeedbackActivity, MineModel>(){

    /**
     * 意见反馈类型
     */
    fun getFeedbackType(){
        // No parameters are added, yet the map is still signed before the call.
        val mRequest = RequestMap()
        val disposable = model.getFeedbackType(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            view.feedbackTypeInfo(it)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }


    /**
     * 提交反馈
     */
    fun commitFeedback(userId: String,typeId: String,content :String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        mRequest.put("type_id",typeId)
        mRequest.put("content",content)
        val disposable = model.commitFeedback(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            // Success carries no data to the view; the model's response value is ignored.
            view.feedbackSucceed()
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }
}
