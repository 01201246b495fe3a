/*
 * Loads the current user's income summary and formats it for the view. The total and the
 * withdrawable balance start with a "￥" sign in a set dp size, while the two counts and two
 * incomes are shown as plain strings. The three money amounts below them get a localized yuan unit
 * in full-width parentheses.
 */
package com.bradano.thirtymin.ui.mine.presenter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.ShareActivityIncomeActivity
import com.bradano.thirtymin.ui.mine.bean.ShareActivityIncomeBean

class ShareActivityIncomePresenter : BasePresenter<ShareActivityIncomeActivity>() {

    fun getShareActivityIncomeData() {
        val map = mutableMapOf("user_id" to AppApplication.userId)

        // Nothing is shown when the model returns null or the response body is null.
        model.getShareActivityIncomeData(map.encrypt(), view)
            ?.subscribeMultipleStatusLayoutIntactly(
                activity = activity,
                multipleStatusLayout = view.getMultipleStatusLayout(),
                onSuccess = { bean ->
                    bean?.let {
                        composeShareActivityIncomeData(it)
                    }
                },
            )
    }

    private fun composeShareActivityIncomeData(bean: ShareActivityIncomeBean) {
        val incomeSpannableString = SpannableString(
            "￥" + bean.total_income.formatNullString()
        )
        // Only the "￥" sign gets the sp_19 size, converted to dp by dividing pixels by density;
        // the rest of the text keeps the view's own size.
        incomeSpannableString.setSpan(
            AbsoluteSizeSpan(
                (R.dimen.sp_19.dimenResToInt() / ContextUtils.getInstance.resources?.displayMetrics?.density!!).toInt(),
                true
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setIncome(incomeSpannableString)
        view.setPrimaryDistributionUserNumber(bean.first_count.formatNullString())
        view.setSecondaryDistributionUserNumber(bean.second_count.formatNullString())
        // The unit is appended after the amount, e.g. "12.50" becomes "12.50（" + unit text + "）".
        view.setPrimaryDistributionIncome(bean.first_income.formatNullString() + "（" + R.string.yuan.resIdToString() + "）")
        view.setSecondaryDistributionIncome(bean.second_income.formatNullString() + "（" + R.string.yuan.resIdToString() + "）")
        view.setAlreadyWithdrawMoney(bean.cash_amount.formatNullString() + "（" + R.string.yuan.resIdToString() + "）")

        val canWithdrawMoneySpannableString = SpannableString(
            "￥" + bean.balance.formatNullString()
        )
        // Same pattern as the total but with sp_12, so the balance's "￥" sign is smaller than the
        // total's.
        canWithdrawMoneySpannableString.setSpan(
            AbsoluteSizeSpan(
                (R.dimen.sp_12.dimenResToInt() / ContextUtils.getInstance.resources?.displayMetrics?.density!!).toInt(),
                true
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setCanWithdrawMoney(canWithdrawMoneySpannableString)
    }
}
