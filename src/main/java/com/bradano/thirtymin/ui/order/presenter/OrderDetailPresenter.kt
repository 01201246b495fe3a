/*
 * Drives the order detail screen. getOrderDetails sends an encrypted request built from the user
 * id and the view's order id, and composeOrderDetailsData writes each field of the returned bean
 * into the view. It turns the server's string codes, such as operate, can_remind and
 * complaint_status, into button visibility and styling. Most action methods (cancel, remind,
 * start, finish, delay, cancel refund, revoke complaint) confirm through a dialog, post a similar
 * map to the model, then broadcast RefreshMineDataMessageEvent and call view.refreshData so the
 * screen reloads. serviceStartTime and totalServiceTime are written during a detail load and read
 * by finishService, so the details must load before finishService can show its early-finish
 * warning.
 */
package com.bradano.thirtymin.ui.order.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.showToast
import com.bradano.common.utils.GlobalUtils
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.event.RefreshMineDataMessageEvent
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeMultipleStatusLayoutFirst
import com.bradano.thirtymin.network.subscribe.subscribeTitleLoading
import com.bradano.thirtymin.ui.order.activity.OrderDetailActivity
import com.bradano.thirtymin.ui.order.bean.OrderDetailBean
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.text.SimpleDateFormat

/**
 * Typed to OrderDetailActivity, whose setters and getters the code calls through view.
 */
class OrderDetailPresenter : BasePresenter<OrderDetailActivity>() {

    /**
     * Created on first use, so the WeChat API object is built only when shareToWx first runs. The
     * third argument asks the SDK to check the app signature.
     */
    private val wechatApi by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }

    /**
     * Both stay "0" until a detail load replaces them. finishService computes its early-finish
     * warning only when both differ from "0".
     */
    private var serviceStartTime = "0"
    private var totalServiceTime = "0"

    /**
     * requestType selects how the result is subscribed. 1000 uses the default subscriber. 2000
     * drives the multiple-status layout and, on failure, hides the super view and shows the server
     * message in an error dialog. Any other value builds the observable but subscribes to nothing.
     */
    fun getOrderDetails(requestType: Int) {
        val params = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to view.getOrderId()
        )
        val observable = model.getOrderDetailData(params.encrypt(),view)
        // Both branches pass a non-null result to composeOrderDetailsData, so a null body leaves
        // the screen as it was.
        when (requestType) {
            1000 -> {
                observable.subscribeDefault(activity, onSuccess = {
                    it?.let { composeOrderDetailsData(it) }
                })
            }
            2000 -> {
                observable.subscribeMultipleStatusLayoutFirst(activity, view.getMultipleStatusLayout(),
                    onSuccess = { it?.let { composeOrderDetailsData(it) } },
                    onFailed = { code, msg ->
                        view.getSuperView().gone()
                        DialogUtils.showErrorDialog(activity, msg ?: "")
                    }
                )
            }
        }
    }

    /**
     * Maps one OrderDetailBean onto the view, field by field. Nullable fields go through
     * formatNullString before display. Flags are compared with literal codes, so a code that no
     * branch matches (for example can_remind "3") makes no call and leaves that button as it was.
     * It also caches the service times for finishService and records an EnterMassagistDetail
     * tracking event at the end.
     */
    private fun composeOrderDetailsData(bean: OrderDetailBean) {
        view.setOrderStatusText(bean.format_status.formatNullString())
        view.setMassagistId(bean.massage_id.formatNullString())
        // Step progress is drawn before the text fields; the stepNumber codes are handled in
        // composeOrderStatusIcon.
        composeOrderStatusIcon(bean.step_number.formatNullString())
        view.setContacts(bean.consignee.formatNullString())
        view.setPhone(bean.mobile.formatNullString())
        val address = bean.address.formatNullString()
        // The address may hold parts separated by "|". With two parts the second is shown in
        // parentheses. With three the middle part is dropped, so "A|B|C" becomes "A (C)". Any
        // other count shows the raw string, separators included.
        if (address.contains("|")) {
            val addressSplit = address.split("|")
            when (addressSplit.size) {
                2 -> {
                    view.setServiceAddress(addressSplit[0] + " (" + addressSplit[1] + ")")
                }
                3 -> {
                    view.setServiceAddress(addressSplit[0] + " (" + addressSplit[2] + ")")
                }
                else -> {
                    view.setServiceAddress(address)
                }
            }
        } else {
            view.setServiceAddress(address)
        }
        view.setServiceDistance("全程${bean.distance.formatNullString()}")
        view.setServiceType(bean.shipping_name.formatNullString())
        view.setOrderRemark(bean.postscript.formatNullString())
        view.setMassagistAvatar(bean.headimg.formatNullString())
        view.setMassagistName(bean.massage_name.formatNullString())
        // The proof photo is shown only when arrive_time_text has content. Its label joins the
        // proof-time resource string with that time.
        val isShowProofPhoto = !bean.arrive_time_text.isNullOrBlank()
        val proofTimeText = resIdToString(R.string.proof_time_colon) + bean.arrive_time_text.formatNullString()
        val proofButtonText = "技师${bean.massage_name.formatNullString()}已扫脸验证是本人"

        // Proof visibility starts false and becomes true only when KVCacheUtils returns true for
        // this order number, operate is not "0", and no service end time exists yet.
        var isProofVisibility = false
        val isCacheData = KVCacheUtils.getData(bean.order_sn.formatNullString(),true)
        if (isCacheData) {
            val isOperate = "0" != bean.operate
            val isServeEndTimeBlank = bean.serve_end_time_text.isNullOrBlank()
            isProofVisibility = isOperate && isServeEndTimeBlank
        }
        view.setMassagistIfSignIn(
            isShowProofPhoto, proofButtonText, proofTimeText, bean.order_sn.formatNullString(), isProofVisibility
        )
        // For these single flags, "1" means show and any other value, null included, means hide.
        view.setAgainOrderVisibility("1" == bean.can_again)
        // Only the first goods entry is shown. With a null goods_list, the image, name, count and
        // price are all built from formatNullString of null.
        val goodsListBean = bean.goods_list?.get(0)
        view.setServiceImage(goodsListBean?.thumb.formatNullString())
        view.setServiceName(goodsListBean?.goods_name.formatNullString())
        view.setServiceNumber("×${goodsListBean?.goods_number.formatNullString()}")

        // Drops the fraction when the price has exactly one dot, so "128.00" becomes "128". A
        // value with no dot, or with more than one, is kept as it is.
        var goodsPrice = goodsListBean?.goods_price.formatNullString()
        if (goodsPrice.contains(".")) {
            val goodsPriceSplit = goodsPrice.split(".")
            if (goodsPriceSplit.size == 2) {
                goodsPrice = goodsPriceSplit[0]
            }
        }
        val goodsPriceSpan = SpannableString("￥$goodsPrice")
        // The sp_11 dimension value is divided by display density, and the span is created with
        // dip true, so the number is read as dp. For example, 33 at density 3.0 gives 11.
        val goodsPriceSpanSize = (dimenResToInt(R.dimen.sp_11) / ContextUtils.getInstance.resources.displayMetrics.density).toInt()
        // The span covers index 0 to 1, which is only the currency sign of the goods price.
        goodsPriceSpan.setSpan(
            AbsoluteSizeSpan(goodsPriceSpanSize,true),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.setServicePrice(goodsPriceSpan)
        view.setServiceTime(goodsListBean?.service_time.formatNullString() + resIdToString(R.string.minutes))

        // 金额符号与小数部分使用较小字号
        val fareText = "￥${bean.shipping_fee.formatNullString()}"
        val fareSpanString = SpannableStringBuilder(fareText)
        // This one size is reused for both the fare and the actual payment spans below.
        val priceSpanSize = (dimenResToInt(R.dimen.sp_12) / ContextUtils.getInstance.resources.displayMetrics.density).toInt()
        fareSpanString.setSpan(
            AbsoluteSizeSpan(priceSpanSize,true),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 第一个 "." 的位置
        val decimalPointIndex = fareText.indexOf(".")
        // With "￥12.50" the dot is at index 3, so indices 3 to 6 get the smaller size and "12"
        // keeps the view's size. A whole amount such as "￥12" has no dot, so only the sign
        // shrinks.
        if (decimalPointIndex >= 0) {
            fareSpanString.setSpan(
                AbsoluteSizeSpan(priceSpanSize,true),
                decimalPointIndex, fareText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.setFare(fareSpanString)
        view.setCoupon("-￥${bean.bonus.formatNullString()}")

        // The actual payment gets the same sign and decimal shrinking as the fare, using the same
        // priceSpanSize.
        val actualPaymentText = "￥${bean.order_amount.formatNullString()}"
        val actualPaymentSpanString = SpannableStringBuilder(actualPaymentText)

        actualPaymentSpanString.setSpan(
            AbsoluteSizeSpan(priceSpanSize,true),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val actualPaymentDecimalPointIndex = actualPaymentText.indexOf(".")
        if (actualPaymentDecimalPointIndex >= 0) {
            actualPaymentSpanString.setSpan(
                AbsoluteSizeSpan(priceSpanSize,true),
                actualPaymentDecimalPointIndex, actualPaymentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.setActualPayment(actualPaymentSpanString)

        // can_back "1" shows the apply-refund entry; any other value hides it.
        view.setApplyRefundVisibility("1" == bean.can_back)
        // Both branches pass back_id, which cancelRefund later receives. Only the visibility flag
        // follows can_cancel_back.
        if ("1" == bean.can_cancel_back) {
            view.setCancelRefundVisibility(true, bean.back_id.formatNullString())
        } else {
            view.setCancelRefundVisibility(false, bean.back_id.formatNullString())
        }
        view.setContactMerchantVisibility("1" == bean.can_contact_supplier)
        // complaint_status "2" swaps the complaint entry for the revoke entry. "0" greys the
        // complaint icon and text. Any other value uses the normal icon with dark text.
        val complaintStatus = bean.complaint_status.formatNullString()
        view.setComplaintStatus(bean.complaint_id.formatNullString(), complaintStatus)
        view.setComplaintVisibility(complaintStatus != "2")
        view.setRevocationComplaintVisibility(complaintStatus == "2")
        view.setComplaintStyle(
            if (complaintStatus == "0") R.drawable.ic_od_complaint_disabled else R.drawable.ic_od_complaint,
            if (complaintStatus == "0") R.color.gray_94666666 else R.color.black_333333
        )
        view.setOrderNumber(bean.order_sn.formatNullString())
        view.setOrderTime(bean.add_time_text.formatNullString())
        view.setAppointmentTime(bean.best_time_text.formatNullString())
        view.setMassagistOrderTime(bean.confirm_time_text.formatNullString())
        view.setServiceStartTime(bean.serve_start_time_text.formatNullString())
        // Kept for finishService, which parses this text as yyyy-MM-dd HH:mm and treats
        // total_service_time as whole minutes.
        serviceStartTime = bean.serve_start_time_text.formatNullString()
        totalServiceTime = bean.total_service_time.formatNullString()
        view.setServiceEndTime(bean.serve_end_time_text.formatNullString())
        // operate selects the action buttons: "1" shows cancel and pay, "2" start service, "3"
        // finish service, and "5" apply invoice.
        view.setCancelOrderButtonVisibility("1" == bean.operate)
        view.setPayButtonVisibility("1" == bean.operate)
        view.setDelayedOrderTimeButtonVisibility("1" == bean.can_delayed)
        // can_remind and can_comment share three codes: "0" hidden, "1" shown but not clickable,
        // "2" shown and clickable.
        when (bean.can_remind) {
            "0" -> view.setReminderButtonVisibility(visibility = false, clickable = false)
            "1" -> view.setReminderButtonVisibility(visibility = true, clickable = false)
            "2" -> view.setReminderButtonVisibility(visibility = true, clickable = true)
        }
        view.setStartServiceButtonVisibility("2" == bean.operate)
        view.setOrderAddClockVisibility("1" == bean.can_difference)
        view.setApplyInvoiceButtonVisibility("5" == bean.operate)
        view.setFinishServiceButtonVisibility("3" == bean.operate)
        when (bean.can_comment) {
            "0" -> view.setEvaluateButtonVisibility(visibility = false, clickable = false)
            "1" -> view.setEvaluateButtonVisibility(visibility = true, clickable = false)
            "2" -> view.setEvaluateButtonVisibility(visibility = true, clickable = true)
        }

        // 支付错误
        view.setOrderPayErrorVisibility("1" == bean.show_query_pay)

        // 加钟
        view.setAddClockData(bean.clockGoodsLists)

        view.setContactCustomerServiceViewVisibility(
            !bean.contact_platform_phone.isNullOrBlank(),
            bean.contact_platform_phone.formatNullString()
        )

        // Sent on every successful compose, including the reloads that follow actions through
        // view.refreshData.
        EventTrackingUtils.uploadEventTracking("EnterMassagistDetail")
    }

    /**
     * Marks progress steps by index, using three parallel view lists of icons, point images and
     * labels. Step "5" needs at least four icons and three points and labels. Each step selects
     * every earlier icon, turns earlier points white and gives the current point the progress
     * shape. Codes other than "1", "2", "4" and "5" leave the views untouched, and no branch
     * resets a step that was set before.
     */
    private fun composeOrderStatusIcon(stepNumber: String) {
        val iconList = view.getOrderStatusIconList()
        val pointIconList = view.getOrderStatusPointImageList()
        val orderStatusTextList = view.getOrderStatusTextList()
        when (stepNumber) {
            "1" -> {
                iconList[0].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[0].setBackgroundResource(R.drawable.shape_order_detail_order_progress)

                orderStatusTextList[0].text = resIdToString(R.string.already_order)
                orderStatusTextList[1].text = resIdToString(R.string.wait_depart)
            }
            "2" -> {
                iconList[0].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[0].setBackgroundResource(R.color.white)

                orderStatusTextList[0].text = resIdToString(R.string.already_order)
                iconList[1].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[1].setBackgroundResource(R.drawable.shape_order_detail_order_progress)

                orderStatusTextList[1].text = resIdToString(R.string.already_depart)
            }
            "4" -> {
                iconList[0].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[0].setBackgroundResource(R.color.white)

                orderStatusTextList[0].text = resIdToString(R.string.already_order)
                iconList[1].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[1].setBackgroundResource(R.color.white)

                orderStatusTextList[1].text = resIdToString(R.string.already_depart)
                iconList[2].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[2].setBackgroundResource(R.drawable.shape_order_detail_order_progress)
                orderStatusTextList[2].text = resIdToString(R.string.in_service)
            }
            "5" -> {
                iconList[0].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[0].setBackgroundResource(R.color.white)

                orderStatusTextList[0].text = resIdToString(R.string.already_order)
                iconList[1].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[1].setBackgroundResource(R.color.white)

                orderStatusTextList[1].text = resIdToString(R.string.already_depart)
                iconList[2].setImageResource(R.drawable.ic_od_status_selected)
                pointIconList[2].setBackgroundResource(R.color.white)

                orderStatusTextList[2].text = resIdToString(R.string.in_service)
                iconList[3].setImageResource(R.drawable.ic_od_status_selected)
            }
        }
    }

    /**
     * Confirms with the cancel-refund dialog, then posts back_id. On success it broadcasts
     * RefreshMineDataMessageEvent, shows a toast and reloads. On failure it shows the server
     * message, or an empty string, in an error dialog.
     */
    fun cancelRefund(backId: String) {
        DialogUtils.showNormalDialog(context, resIdToString(R.string.cancel_refund_tips)) {
            val cancelOrderParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "back_id" to backId
            )
            model.cancelRefund(cancelOrderParams.encrypt(),view).subscribeLoading(activity,
                onSuccess = {
                    sendMessageEvent(RefreshMineDataMessageEvent())
                    R.string.cancel_succeed.showToast()
                    view.refreshData()
                },
                onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
            )
        }
    }

    /**
     * Asks the server for a virtual number tied to this order and dials the returned telX. No
     * confirmation dialog is shown first.
     */
    fun getVirtualPhone(phone: String) {
        val getVirtualPhoneParams = mutableMapOf(
            "user_phone" to phone,
            "order_id" to view.getOrderId()
        )
        model.getVirtualPhone(getVirtualPhoneParams.encrypt(),view).subscribeLoading(activity,
            onSuccess = {
                it?.let {
                    GlobalUtils.startToDial(context, it.telX)
                }
            },
            onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
        )
    }

    /**
     * Same confirm, post, broadcast and reload flow as cancelRefund, keyed by the view's order id
     * instead of back_id.
     */
    fun cancelOrder() {
        DialogUtils.showNormalDialog(context, resIdToString(R.string.cancel_order_tips)) {
            val cancelOrderParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "order_id" to view.getOrderId()
            )
            model.cancelOrder(cancelOrderParams.encrypt(),view).subscribeLoading(activity,
                onSuccess = {
                    resIdToString(R.string.cancel_succeed).showToast()
                    sendMessageEvent(RefreshMineDataMessageEvent())
                    view.refreshData()
                },
                onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
            )
        }
    }

    /**
     * A successful reminder does not broadcast RefreshMineDataMessageEvent; it only shows a toast
     * and reloads the screen.
     */
    fun reminderOrder() {
        DialogUtils.showNormalDialog(context, resIdToString(R.string.reminder_order_tips)) {
            val cancelOrderParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "order_id" to view.getOrderId()
            )
            model.reminderOrder(cancelOrderParams.encrypt(),view).subscribeLoading(activity,
                onSuccess = {
                    resIdToString(R.string.reminder_order_success_tips).showToast()
                    view.refreshData()
                },
                onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
            )
        }
    }

    /**
     * Success shows a toast, broadcasts the refresh event and reloads, so operate moves off "2"
     * once the server reports the new state.
     */
    fun startService() {
        DialogUtils.showNormalDialog(context, resIdToString(R.string.start_service_tips)) {
            val cancelOrderParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "order_id" to view.getOrderId()
            )
            model.startService(cancelOrderParams.encrypt(),view).subscribeLoading(activity,
                onSuccess = {
                    resIdToString(R.string.start_service_success).showToast()
                    sendMessageEvent(RefreshMineDataMessageEvent())
                    view.refreshData()
                },
                onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
            )
        }
    }

    /**
     * Builds the confirmation text before asking. When both cached values are known, it compares
     * minutes elapsed since the service start with total_service_time. For example, a start of
     * 10:00, a current time of 10:20 and a total of 60 give diff 20, and a warning that comments
     * open in 40 minutes. A non-numeric total is logged and the default question is used.
     */
    fun finishService() {
        var message = "是否确定完成服务？"
        if (serviceStartTime != "0" && totalServiceTime != "0") {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val date = dateFormat.parse(serviceStartTime)
            val startTime = date?.time
            if (startTime != null) {
                // Integer division by 60000 truncates to whole minutes, so 59 seconds count as 0.
                val diff = (System.currentTimeMillis() - startTime) / (1000 * 60)
                try {
                    // 将字符串转换为 Int 类型
                    val numberValue = totalServiceTime.toInt()
                    // When the elapsed time reaches or passes the total, the default question
                    // stays in place.
                    if (diff < numberValue) {
                        message = "提前点击完成服务，将在${numberValue - diff}分钟后才可以评论，确定提前完成服务吗？"
                    }
                } catch (e: Exception) {
                    LogUtils.e("数字转换错误 = $e")
                }
            }
        }
        DialogUtils.showNormalDialog(context, message) {
            val cancelOrderParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "order_id" to view.getOrderId()
            )
            // Unlike the other actions, success here shows no toast; it only broadcasts and
            // reloads.
            model.finishService(cancelOrderParams.encrypt(),view).subscribeLoading(activity,
                onSuccess = {
                    sendMessageEvent(RefreshMineDataMessageEvent())
                    view.refreshData()
                },
                onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
            )
        }
    }

    fun delayedOrderTime() {
        DialogUtils.showNormalDialog(context, resIdToString(R.string.delayed_order_time_tips)) {
            val cancelOrderParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "order_id" to view.getOrderId()
            )
            model.delayedOrderTime(cancelOrderParams.encrypt(),view).subscribeLoading(activity,
                onSuccess = {
                    resIdToString(R.string.delayed_order_time_success).showToast()
                    sendMessageEvent(RefreshMineDataMessageEvent())
                    view.refreshData()
                },
                onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
            )
        }
    }

    /**
     * Reports payment success to the server without any visible feedback. Both the success and
     * failure callbacks are empty.
     */
    fun sendOrderPaySucceed() {
        val cancelOrderParams = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to view.getOrderId()
        )
        model.sendOrderPaySucceed(cancelOrderParams.encrypt(),view).subscribeDefault(activity,
            onSuccess = {},
            onFailed = { code, msg -> }
        )
    }

    /**
     * Queries the payment status behind a titled loading indicator, passing 2000L to
     * subscribeTitleLoading. On success it broadcasts the refresh event and reloads.
     */
    fun queryOrderPayStatus() {
        val cancelOrderParams = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "order_id" to view.getOrderId()
        )
        model.queryOrderPayStatus(cancelOrderParams.encrypt(),view).subscribeTitleLoading(activity, R.string.pay_error_loading_text, 2000L,
            onSuccess = {
                sendMessageEvent(RefreshMineDataMessageEvent())
                view.refreshData()
            },
            onFailed = { code, msg -> DialogUtils.showErrorDialog(activity, msg ?: "") }
        )
    }

    /**
     * Decodes the file into a full bitmap for the image object and a 100 by 100 scaled copy for
     * the thumbnail, then sends both in one request.
     */
    fun shareToWx(file: File) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        val imgObj = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        msg.setThumbImage(thumbBmp)
        val req = SendMessageToWX.Req()
        // The timestamp makes each transaction string distinct, so a response can be matched to
        // the request that caused it.
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        // WXSceneSession sends to a single chat rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wechatApi.sendReq(req)
    }

    /**
     * 撤销投诉
     */
    fun revocationComplaint(complaintId: String) {
        // Posts the complaint id under the key "id" and reloads on success. No onFailed is passed,
        // so subscribeLoading's own failure handling applies.
        DialogUtils.showNormalDialog(context, resIdToString(R.string.revocation_tips)) {
            val applyInvoiceParams = mutableMapOf(
                "user_id" to AppApplication.getUserId(),
                "id" to complaintId
            )
            model.revocationComplaint(applyInvoiceParams.encrypt(),view).subscribeLoading(activity, onSuccess = { view.refreshData() })
        }
    }
}
