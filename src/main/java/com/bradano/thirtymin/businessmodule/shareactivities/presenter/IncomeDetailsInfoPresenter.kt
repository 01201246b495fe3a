/*
 * Loads the share-earnings income details for one user: a summary and a paged list, each fetched
 * through ShareModel with a signed parameter map. Both calls bind the request to the view's
 * destroy event and hand the parsed bean to the matching view method on success. On failure they
 * pass the error code and message together with the caller's requestType, so the view can tell
 * which request failed.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.shareactivities.activity.IncomeDetailsInfoActivity
import com.bradano.thirtymin.businessmodule.shareactivities.model.ShareModel
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.IncomeDetailsInfoListBean

/**
 * 分享赚钱的收益明细部分
 */
class IncomeDetailsInfoPresenter : BasePresenter<IncomeDetailsInfoActivity, ShareModel>(){

    /**
     * user_id	是	int	用户id
     */
    fun getIncomeDetailsInfo(userId:String, requestType: Int){
        val map = RequestMap()
        map.put("user_id",userId)
        val subscribe = model.getIncomeDetailsInfo(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                {data:IncomeDetailsInfoBean ->
                    view.getIncomeDetailsInfo(data)
                },
                { t ->
                    var err = (t as ResponeThrowable)
                    // requestType is never sent to the server; it only comes back through onError
                    // to identify the failing call.
                    view.onError(err.code, err.msg, requestType)
                }
            )
        addSubscribe(subscribe)
    }

    /**
     * user_id	是	int	用户id
     */
    fun getIncomeDetailsInfoList(userId:String,page:String,requestType: Int){
        val map = RequestMap()
        map.put("user_id",userId)
        map.put("page",page)
        // Every list request asks for 20 entries per page; only page changes between calls, and it
        // is sent as a string like the other values.
        map.put("page_size", "20")
        val subscribe = model.getIncomeDetailsInfoList(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe(
                {data:IncomeDetailsInfoListBean ->
                    view.getIncomeDetailsInfoList(data)
                },
                { t ->
                    var err = (t as ResponeThrowable)
                    view.onError(err.code, err.msg, requestType)
                }
            )
        addSubscribe(subscribe)
    }
}
