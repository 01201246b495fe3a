/*
 * Fetches the coupon list of one type for CouponFragment. The user id and type_id go into a signed
 * RequestMap for MineModel. The result goes to view.getCouponList and errors to view.onError, and
 * the subscription is bound to the destroy event and registered with addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.fragment.CouponFragment
import com.bradano.thirtymin.businessmodule.mine.model.MineModel

/**
 * @Description:     优惠券列表
 */
class CouponPresenter : BasePresenter<CouponFragment, MineModel>(){

    fun getCouponList(userId: String,typeId:String){
        val mRequest = RequestMap()
        mRequest.put("user_id",userId)
        // No page or page_size is sent, unlike the paged lists in this module.
        mRequest.put("type_id",typeId)
        val disposable = model.getCouponList(mContext,mRequest.sign()).compose(bindUntilOnDestroyEvent()).subscribe({
            view.getCouponList(it)
        },{
            var throwableApi = it as ResponeThrowable
            view.onError(throwableApi.code, throwableApi.msg)
        })
        addSubscribe(disposable)
    }
}
