/*
 * Loads refund-application data for one order and shapes it into the refund screen's text and
 * sized spans. It then submits the chosen reason and an optional remark after a confirmation
 * dialog. The load path fills the order number, the refund amount, the first goods entry and the
 * reason picker. The submit path validates the reason, posts encrypted parameters, and on success
 * sends RefreshMineDataMessageEvent, sets RESULT_OK and closes the screen.
 */
package com.bradano.thirtymin.ui.order.presenter

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.ui.order.activity.ApplyRefundActivity
import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean
import com.bradano.thirtymin.utils.DialogUtils

class ApplyRefundPresenter : BasePresenter<ApplyRefundActivity>() {
    /**
     * Sends the user id and the view's order id as encrypted parameters. A null success body is
     * ignored, and a failure hides the main view before showing the error dialog.
     */
    fun getApplyRefundData() {
        val params: MutableMap<String, Any?> = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to (view.getOrderId())
        )
        model.getApplyRefundData(params.encrypt(), view).subscribeMultipleStatusLayoutFirst(
            activity, view.getMultipleStatusLayout(), onSuccess = {
                if (it != null) {
                    composeApplyRefundData(it)
                }
            }, onFailed = { _, message ->
                view.getSuperView().gone()
                DialogUtils.showErrorDialog(activity, message, false, true)
            })
    }

    /**
     * 组装申请退款数据
     */
    private fun composeApplyRefundData(bean: ApplyRefundBean) {
        val baseInfo = bean.baseInfo
        if (baseInfo != null) {
            // The label from the order_sn_colon string comes first, followed directly by the order
            // number.
            view.setOrderNumber("${R.string.order_sn_colon.resIdToString()}${baseInfo.order_sn.formatNullString()}")
            val moneyString = "￥${baseInfo.order_amount.formatNullString()}"
            val moneySpannableStringBuilder = SpannableStringBuilder(moneyString)
            // Sizes only the first character, the ￥ sign. Dividing by density and passing dip=true
            // turns the dimension back into dp; for example, if dimenResToInt returns 36 pixels at
            // density 3.0, the span is 12 dip.
            moneySpannableStringBuilder.setSpan(
                AbsoluteSizeSpan(
                    (R.dimen.sp_12.dimenResToInt() / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                    true
                ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Shrinks the decimal part from the dot to the end, so "￥128.50" renders ".50"
            // smaller. An amount without a dot has no decimal part to shrink.
            val dotIndex = moneyString.indexOf(".")
            if (dotIndex >= 0) {
                moneySpannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(
                        (R.dimen.sp_12.dimenResToInt() / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                        true
                    ),
                    dotIndex,
                    moneyString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view.setRefundMoney(moneySpannableStringBuilder)
        }

        val goodsLists = bean.goodsLists
        // Only the first goods entry is shown; with a null list every service field is built from
        // null values through formatNullString.
        val firstGoodsList = goodsLists?.get(0)
        view.setServiceImage(firstGoodsList?.thumb.formatNullString())
        view.setServiceName(firstGoodsList?.goods_name.formatNullString())
        view.setServiceNumber("×${firstGoodsList?.goods_number.formatNullString()}")
        var goodsPrice = firstGoodsList?.goods_price.formatNullString()
        // Keeps only the integer part of a price with exactly one dot, so "128.50" shows as "128".
        // "128" and "1.2.3" pass through unchanged.
        if (goodsPrice.contains(".")) {
            val goodsPriceArray = goodsPrice.split(".")
            if (goodsPriceArray.size == 2) {
                goodsPrice = goodsPriceArray[0]
            }
        }
        val goodsPriceString = "￥$goodsPrice"
        val spannableString = SpannableString(goodsPriceString)
        // Shrinks only the ￥ sign to sp_11; the integer digits keep the view's own size.
        spannableString.setSpan(
            AbsoluteSizeSpan(
                (R.dimen.sp_11.dimenResToInt() / ContextUtils.getInstance.resources.displayMetrics.density).toInt(),
                true
            ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setServicePrice(spannableString)
        view.setServiceTime("${firstGoodsList?.service_time.formatNullString()}${R.string.minutes.resIdToString()}")

        val reasonLists = bean.reasonLists
        // The reason picker is set up only when the response carries a reason list.
        reasonLists?.let {
            view.initRefundReasonDialog(it)
        }
    }

    /**
     * 提交退款申请
     */
    fun commitApplyRefund() {
        // Both values are read before the confirmation dialog opens, so the request sends what was
        // entered at the time of the tap.
        val refundReason = view.getRefundReasonId()
        val refundRemark = view.getRefundRemark()

        // A blank reason id stops the submit with a toast, and no dialog or request follows.
        if (refundReason.isBlank()) {
            R.string.refund_reason_tips.showToast()
            return
        }

        DialogUtils.showNormalDialog(context, R.string.commit_tips.resIdToString()) {
            val params: MutableMap<String, Any?> = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "order_id" to (view.getOrderId()),
                "back_reason" to refundReason
            )

            // The remark is sent as "postscript" only when it is not blank; otherwise the key is
            // left out.
            if (!refundRemark.isBlank()) {
                params.put("postscript", refundRemark)
            }

            // On success the steps run in order: toast, then RefreshMineDataMessageEvent, then
            // RESULT_OK is set before back() closes the screen.
            model.commitApplyRefund(params.encrypt(), view).subscribeLoading(activity,
                onSuccess = {
                    R.string.apply_commit_succeed.showToast()
                    RefreshMineDataMessageEvent().sendMessageEvent()
                    view.setResult(Activity.RESULT_OK)
                    view.back()
                }, onFailed = { _, message ->
                    DialogUtils.showErrorDialog(activity, message)
                })
        }
    }
}
