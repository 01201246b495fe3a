/*
 * Lets a caller set the withdrawable money with its display text and read the entered amount and
 * chosen way, all as Strings.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface WithdrawView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    /**
     * Takes the amount and its display text as two Strings, so what is stored and what is shown
     * can differ.
     */
    fun setCanWithdrawMoney(money:String,moneyText:String)

    fun getWithdrawMoney():String

    fun getWithdrawWay():String
}
