/*
 * Callback contract for the withdrawal screen: it receives the user's withdrawal info, an
 * OpenIdBean, and a no-argument signal when an application succeeds.
 */
package com.bradano.thirtymin.businessmodule.wallet.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.wallet.model.bean.OpenIdBean
import com.bradano.thirtymin.businessmodule.wallet.model.bean.UserWithdrawDepositInfoBean

interface WithdrawDepositView : BaseView {
    fun userWithdrawDepositInfo(bean: UserWithdrawDepositInfoBean)
    fun getOpenIdBean(bean: OpenIdBean)
    fun applicationSucceed()
}
