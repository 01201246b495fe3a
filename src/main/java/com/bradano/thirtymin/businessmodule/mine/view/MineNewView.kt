/*
 * Callbacks a view implements for the mine info, which may be null, and for a successful
 * red-packet withdrawal.
 */
package com.bradano.thirtymin.businessmodule.mine.view

import com.bradano.thirtymin.businessmodule.base.BaseView
import com.bradano.thirtymin.businessmodule.mine.model.bean.MineNewBean

interface MineNewView : BaseView {

    fun getMineInfo(bean: MineNewBean?)

    fun redPacketWithdrawDepositSucceed()

}
