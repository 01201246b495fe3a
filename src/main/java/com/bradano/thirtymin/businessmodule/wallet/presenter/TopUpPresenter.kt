/*
 * Drives the top-up screen: each public method builds a RequestMap with user_id plus its own
 * fields, signs it, and subscribes to the matching WalletModel call. Every subscription is
 * composed with bindUntilOnDestroyEvent and registered through addSubscribe, and every failure is
 * cast to ResponeThrowable and its code and msg sent to view.onError. Info and activity responses
 * are reshaped into item beans by the private dispose methods before reaching the view, while the
 * top-up result goes straight to it.
 */
package com.bradano.thirtymin.businessmodule.wallet.presenter

import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.thirtymin.businessmodule.base.BasePresenter
import com.bradano.thirtymin.businessmodule.wallet.activity.TopUpActivity
import com.bradano.thirtymin.businessmodule.wallet.model.WalletModel
import com.bradano.thirtymin.businessmodule.wallet.model.bean.PayWayItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpInfoBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpMoneyItemBean

class TopUpPresenter : BasePresenter<TopUpActivity,WalletModel>() {

    //充值信息
    public fun getTopUpInfo(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getTopUpInfo(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                disposeTopUpInfo (it)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

    //充值活动信息
    public fun getTopUpActivity(userId: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        val subscribe = model.getTopUpActivity(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                disposeTopUpActivity (it)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }

    /**
     * Reports the balance first, then maps each list into view items; a null response leaves the
     * view untouched, and an empty list skips its view call, so the view keeps whatever list it
     * already had.
     */
    private fun disposeTopUpInfo(responseBean: TopUpInfoBean?) {
        responseBean?.let {
            view.setBalance(it.coin)
            if (it.recharge_list.isNotEmpty()) {
                val arrayList = ArrayList<TopUpMoneyItemBean>()
                it.recharge_list.forEach {
                    // Only the amount of each recharge entry is carried into the item.
                    arrayList.add(TopUpMoneyItemBean(it.amount))
                }
                view.topUpMoneyList(arrayList)
            }
            if (it.pay_list.isNotEmpty()) {
                val arrayList = ArrayList<PayWayItemBean>()
                it.pay_list.forEach {
                    // The entry whose pay_id is "7" gets true as the third constructor argument;
                    // all others use the constructor's default.
                    when (it.pay_id) {
                        "7" -> arrayList.add(PayWayItemBean(it.pay_id,it.pay_desc,true))
                        else -> arrayList.add(PayWayItemBean(it.pay_id,it.pay_desc))
                    }

                }
                view.payWayList(arrayList)
            }
        }
    }

    private fun disposeTopUpActivity(responseBean: List<TopUpActivityBean>?) {
        // Null or empty input returns before the view is called.
        if (responseBean == null || responseBean.isEmpty()) return
        val arrayList = ArrayList<TopUpActivityItemBean>()
        responseBean.forEach {
            var amount = it.recharge_amount
            // Drops the fraction by keeping the text before the first dot, so "100.00" becomes
            // "100" and "9.99" becomes "9" (truncated, not rounded); Kotlin's String.split treats
            // "." as a literal here, not a regex.
            if (it.recharge_amount.contains(".")) {
                val split = it.recharge_amount.split(".")
                amount = split[0]
                arrayList.add(TopUpActivityItemBean(it.title,amount,it.desc))
            } else {
                arrayList.add(TopUpActivityItemBean(it.title,amount,it.desc))
            }

        }
        view.topUpActivityList(arrayList)
    }


    //充值
    public fun topUp(userId: String,payId:String,money: String) {
        val map = RequestMap()
        map.put("user_id", userId)
        map.put("pay_id", payId)
        map.put("amount", money)
        val subscribe = model.topUp(mContext,map.sign())
            .compose(bindUntilOnDestroyEvent())
            .subscribe({
                       // payId is handed back to the view alongside the response, which is passed
                       // on unchanged.
                       view.topUpData(it,payId)
            }, {
                val responeThrowable = it as ResponeThrowable
                view.onError(responeThrowable.code, responeThrowable.msg)
            })
        addSubscribe(subscribe)
    }
}
