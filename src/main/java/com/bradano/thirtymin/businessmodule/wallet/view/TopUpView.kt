/*
 * Callback contract the top-up screen implements so a presenter can push the balance text, amount,
 * payment-method and promotion lists, and payment SDK data together with its payment id once a
 * top-up is created.
 */
package com.bradano.thirtymin.businessmodule.wallet.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.wallet.model.bean.PayWayItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpActivityItemBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.TopUpMoneyItemBean
import com.bradano.thirtymin.pay.PaySdkInfoBean

interface TopUpView : BaseView {
    fun setBalance(balance: String)
    fun topUpMoneyList(list: MutableList<TopUpMoneyItemBean>?)
    fun payWayList(list: MutableList<PayWayItemBean>?)
    fun topUpActivityList(list: MutableList<TopUpActivityItemBean>?)
    fun topUpData(data: PaySdkInfoBean?,payId:String)
}
