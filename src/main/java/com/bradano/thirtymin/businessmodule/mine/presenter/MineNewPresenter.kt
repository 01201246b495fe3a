/*
 * Serves MineNewFragment with the user's profile data and a red-packet withdrawal request. Both
 * calls send the user id in a signed RequestMap to MineModel and bind the stream to the destroy
 * event. They report failures through view.onError and register the disposable with addSubscribe.
 */
package com.bradano.thirtymin.businessmodule.mine.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.mine.fragment.MineNewFragment
import com.bradano.thirtymin.businessmodule.mine.model.MineModel

class MineNewPresenter : BasePresenter<MineNewFragment, MineModel>() {
    fun getMineInfo(id:String){
        val mRequest = RequestMap()
        mRequest.put("user_id",id)
        // Every profile request also sends show_extend as "1" next to user_id.
        mRequest.put("show_extend","1")
        val disposable = model.getMineInfo(mContext,mRequest.sign())
            .compose(bindUntilOnDestroyEvent()).subscribe({
                view.getMineInfo(it)
            },{
                var throwableApi = it as ResponeThrowable
                view.onError(throwableApi.code, throwableApi.msg)
            })
        addSubscribe(disposable)

    }

    fun redPacketWithdrawDeposit(id:String){
        val mRequest = RequestMap()
        mRequest.put("user_id",id)
        val disposable = model.redPacketWithdrawDeposit(mContext,mRequest.sign())
            .compose(bindUntilOnDestroyEvent()).subscribe({
                // Only success is signalled; the response value from the model is dropped.
                view.redPacketWithdrawDepositSucceed()
            },{
                var throwableApi = it as ResponeThrowable
                view.onError(throwableApi.code, throwableApi.msg)
            })
        addSubscribe(disposable)
    }
}
