/*
 * Lets a caller show the assistance count, the receivable and pending money, and share info, and
 * reach the status layout and the rule list adapter.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.ui.mine.adapter.FriendsAssistanceRuleAdapter
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceBean
import com.bradano.thirtymin.widget.MultipleStatusLayout

interface FriendsAssistanceView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    /**
     * All value setters take nullable arguments, so each implementer must decide what to show when
     * null arrives.
     */
    fun setFriendsAssistanceNumber(number: String?)

    fun setCanReceiveMoney(money: String?)

    fun setWaitReceiveMoney(money: String?)

     fun setShareInfo(bean: FriendsAssistanceBean.ShareInfoBean?)
    fun getRuleAdapter(): FriendsAssistanceRuleAdapter
}
