/*
 * Fetches the user's friend-assistance summary and fills the screen's amounts, invite count, share
 * info and rule list, and transfers the assistance bonus to the wallet after a confirmation
 * dialog. getFriendsAssistanceData defaults to type 2000, which goes through the multiple-status
 * layout; type 1000 uses the default subscriber and is what the wallet transfer calls to reload
 * after success. Both routes end in composeFriendsAssistanceData, which acts only when userInfo is
 * present.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.FriendsAssistanceActivity
import com.bradano.thirtymin.ui.mine.bean.FriendsAssistanceBean
import com.bradano.thirtymin.utils.DialogUtils

/**
 * 好友助力
 */
class FriendsAssistancePresenter : BasePresenter<FriendsAssistanceActivity>() {

    fun getFriendsAssistanceData(requestType: Int = 2000) {
        val params = mutableMapOf("user_id" to AppApplication.userId)
        val requestBody = params.encrypt()
        val observable = model.getFriendsAssistanceData(requestBody, view)
        // Values other than 1000 and 2000 subscribe nothing.
        when (requestType) {
            1000 -> {
                observable.subscribeDefault(activity, {
                    it?.let { data ->
                        composeFriendsAssistanceData(data)
                    }
                })
            }
            2000 -> {
                observable.subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(), 0L, {
                    it?.let { data ->
                        composeFriendsAssistanceData(data)
                    }
                })
            }
        }
    }

    private fun composeFriendsAssistanceData(bean: FriendsAssistanceBean) {
        with(bean) {
            // A null userInfo leaves every view field untouched.
            userInfo?.run {
                view.setShareInfo(shareInfo)
                val unavailableBonus = formatNullString(unavailable_bonus)
                // Drop the decimal part of the amount
                val formatUnavailableBonus = if (unavailableBonus.isNotEmpty() && unavailableBonus.contains(".")) {
                    // For example "12.50" becomes 12.5, then 12, then "12"; a value without a dot
                    // such as "12" passes through unchanged.
                    unavailableBonus.toDouble().toInt().toString()
                } else {
                    unavailableBonus
                }
                view.setWaitReceiveMoney(formatUnavailableBonus)
                // A null available_bonus is shown as 0 between the two string resources.
                view.setCanReceiveMoney("${resIdToString(R.string.can_receive)}${available_bonus ?: 0}${resIdToString(R.string.yuan)}")
                // invite_count is a string here, with "0" as its fallback.
                view.setFriendsAssistanceNumber(invite_count ?: "0")
                val ruleAdapter = view.getRuleAdapter()
                ruleLists?.let { list ->
                    if (list.isNotEmpty()) {
                        // A null or empty rule list leaves the adapter holding whatever it already
                        // had.
                        ruleAdapter.setList(list)
                    }
                }
            }
        }
    }

    fun friendsAssistanceMoneyToWallet() {
        // The transfer request is built only inside the dialog's callback, so nothing is sent
        // until that callback runs.
        DialogUtils.showNormalDialog(context, resIdToString(R.string.withdraw_deposit_to_wallet_tips)) {
            val params = mutableMapOf("user_id" to AppApplication.userId)
            val requestBody = params.encrypt()
            val observable = model.friendsAssistanceMoneyToWallet(requestBody, view)
            // On success the summary reloads with type 1000 so the amounts reflect the transfer; a
            // failure shows its message in an error dialog rather than a toast.
            observable.subscribeLoading(activity, 0L, 0, {
                R.string.withdraw_deposit_success.showToast()
                getFriendsAssistanceData(1000)
            }, { _, msg ->
                DialogUtils.showErrorDialog(activity, msg)
            })
        }
    }
}
