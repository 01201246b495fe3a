/*
 * Lets a caller fill an income summary: total and withdrawable amounts, amount already withdrawn,
 * and user counts and income for primary and secondary distribution.
 */
package com.bradano.thirtymin.ui.mine.view

import com.bradano.thirtymin.widget.MultipleStatusLayout

interface ShareActivityIncomeView {
    fun getMultipleStatusLayout(): MultipleStatusLayout

    /**
     * Takes a CharSequence, as does setCanWithdrawMoney, so styled text fits; the other setters
     * take nullable Strings.
     */
    fun setIncome(income: CharSequence)

    fun setCanWithdrawMoney(money: CharSequence)

    fun setAlreadyWithdrawMoney(money: String?)

    fun setPrimaryDistributionUserNumber(number: String?)

    fun setSecondaryDistributionUserNumber(number: String?)

    fun setPrimaryDistributionIncome(income: String?)

    fun setSecondaryDistributionIncome(income: String?)
}
