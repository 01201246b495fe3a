/*
 * Drives the withdrawal screen: it loads the withdrawable amount, then routes a request by the
 * withdrawal way the view reports. Way "1" starts WeChat authorization; addWechatAuth then sends
 * the returned code and uses the wx_open_id it gets back as the account. Way "2" asks for an
 * account and real name in a dialog. Both ways end in withdrawApply, which reads the amount and
 * way from the view again and closes the screen with RESULT_OK on success.
 */
package com.bradano.thirtymin.ui.mine.presenter

import androidx.appcompat.app.AppCompatActivity
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.bradano.thirtymin.ui.mine.activity.WithdrawActivity
import com.bradano.thirtymin.utils.DialogUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WithdrawPresenter : BasePresenter<WithdrawActivity>() {
    //获取提现数据
    fun getWithdrawData() {
        val map = mutableMapOf<String, String?>()
        map["user_id"] = AppApplication.userId
        model.getWithdrawData(map.encrypt(), view).subscribeMultipleStatusLayoutIntactly(
            activity, view.getMultipleStatusLayout(),
            onSuccess = { data ->
                data?.let {
                    // The first argument is the bare cash_coin. The second wraps it between two
                    // string resources.
                    view.setCanWithdrawMoney(
                        it.cash_coin.formatNullString(),
                        resIdToString(R.string.user_can_withdraw_deposit_money)
                                + it.cash_coin.formatNullString() +
                                resIdToString(R.string.yuan)
                    )
                }
            })
    }

    //提现申请至哪里
    fun withdrawApplyToWhere() {
        // A blank amount stops the flow here for every way, before any SDK call or dialog.
        if (view.getWithdrawMoney().isBlank()) {
            R.string.user_input_money.showToast()
            return
        }
        // Any way other than "1" or "2" does nothing.
        when (view.getWithdrawWay()) {
            "1" -> {
                // The safe call on api covers a null from createWXAPI. sendReq hands the
                // snsapi_userinfo request to WeChat, and no result comes back into this method.
                val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api?.sendReq(req)
            }

            "2" -> {
                DialogUtils.showWithdrawDialog(context, view.getWithdrawWay())
                { userAccount, realName ->
                    withdrawApply(userAccount, realName)
                }
            }
        }
    }

    //添加微信授权
    fun addWechatAuth(code: String) {
        val map = mutableMapOf<String, String?>()
        map["user_id"] = AppApplication.userId
        map["code"] = code
        model.addWechatAuth(map.encrypt(), view).subscribeLoading(activity,
            onSuccess = {
                it?.let {
                    // The account typed into the dialog is ignored; the wx_open_id from the
                    // response is sent as user_account instead.
                    DialogUtils.showWithdrawDialog(context, view.getWithdrawWay())
                    { _, realName ->
                        withdrawApply(it.wx_open_id.formatNullString(), realName)
                    }
                }
            }, onFailed = { _, message ->
                DialogUtils.showErrorDialog(activity, message)
            })
    }

    //提现申请
    fun withdrawApply(userAccount: String, realName: String) {
        val map = mutableMapOf<String, String?>()
        map["user_id"] = AppApplication.userId
        // The amount and type_id are read from the view at submit time, not when the dialog
        // opened.
        map["amount"] = view.getWithdrawMoney()
        map["type_id"] = view.getWithdrawWay()
        map["user_account"] = userAccount
        map["real_name"] = realName
        // On success the refresh event is posted before RESULT_OK is set and the activity closes.
        // A failure shows the server message in an error dialog rather than a toast.
        model.withdrawApply(map.encrypt(), view).subscribeLoading(activity, onSuccess = {
            R.string.user_withdraw_deposit_success.showToast()
            sendMessageEvent(RefreshMineDataMessageEvent())
            view.setResult(AppCompatActivity.RESULT_OK)
            view.back()
        }, onFailed = { _, message ->
            DialogUtils.showErrorDialog(activity, message)
        })
    }
}
