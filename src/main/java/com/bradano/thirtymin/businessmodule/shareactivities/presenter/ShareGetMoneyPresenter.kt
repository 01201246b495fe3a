/*
 * Loads the user's income summary for the share-earnings page: a signed user_id request via
 * ShareModel, bound to the view's destroy event, with the IncomeInfoBean passed to
 * view.getIncomeInfo on success.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.shareactivities.activity.ShareGetMoneyActivity
import com.bradano.thirtymin.businessmodule.shareactivities.model.ShareModel
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeInfoBean

/**
 *  分享赚钱页面的Presenter
 */
class ShareGetMoneyPresenter : BasePresenter<ShareGetMoneyActivity, ShareModel>(){

    /**
     * 获取可收益金额界面信息
     */
    fun getIncomeMoney(userId: String) {
        val map = RequestMap()
        map.put("user_id",userId)
        val subscribe = model.getIncomeInfo(mContext, map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                {data:IncomeInfoBean ->
                    view.getIncomeInfo(data)
                },
                { t ->
                    var err = (t as ResponeThrowable)
                    // Failures reach the view only as the error code and message; unlike the
                    // income-details presenter, no request type is passed.
                    view.onError(err.code, err.msg)
                }
            )
        addSubscribe(subscribe)
    }

}
