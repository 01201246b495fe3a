/*
 * Backs the withdrawal screen with three independent requests: loading the user's withdrawal info,
 * sending an authorization code through addWXAuth, and submitting a withdrawal. Each builds a
 * signed RequestMap keyed by user_id, subscribes to the WalletModel call composed with
 * bindUntilOnDestroyEvent, registers it with addSubscribe, and routes the ResponeThrowable's code
 * and msg to view.onError.
 */
package com.bradano.thirtymin.businessmodule.wallet.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.wallet.activity.WithdrawDepositActivity
import com.bradano.thirtymin.businessmodule.wallet.model.WalletModel

class WithdrawDepositPresenter : BasePresenter<WithdrawDepositActivity,WalletModel>() {

    //用户提现信息
    public fun getUserWithdrawDepositInfo(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getUserWithdrawDepositInfo(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                view.userWithdrawDepositInfo(it)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

    //添加微信授权
    public fun addWXAuth(userId: String,code: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("code", code)
        val subscribe = model.addWXAuth(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                // The auth response is passed to the view's getOpenIdBean as is.
                view.getOpenIdBean(it)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

    //申请提现
    public fun applicationWithdrawal(userId: String,amount: String,typeId: String,realName: String,userAccount: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("amount", amount)
        map.put("type_id", typeId)
        map.put("real_name", realName)
        map.put("user_account", userAccount)
        // All five values are sent as strings exactly as given; no amount or account checks happen
        // here.
        val subscribe = model.applicationWithdrawal(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                       // The response body is ignored; success only triggers applicationSucceed.
                       view.applicationSucceed()
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

}
