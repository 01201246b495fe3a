/*
 * Every public function first checks usable(context) and then builds through dialog() or
 * bottomSheet(), which inflate a view binding, set it as content and run an init block with the
 * dialog as receiver, so the block calls dismiss(), setCancelable() and setOnDismissListener()
 * directly. Confirm handlers that pass data back dismiss first and then call back. The refund and
 * add-clock pickers keep their choice in the selected flags of the caller's beans and read it back
 * on confirm. ErrorDialog, NormalDialog and the loading dialogs are set up through their own
 * setters instead.
 */
package com.bradano.thirtymin.utils

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.gone
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.showToast
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.DialogBottomOrderRemarkBinding
import com.bradano.thirtymin.databinding.DialogComplaintFilesBinding
import com.bradano.thirtymin.databinding.DialogContactCustomerServiceBinding
import com.bradano.thirtymin.databinding.DialogContactMerchantBinding
import com.bradano.thirtymin.databinding.DialogContactUsBinding
import com.bradano.thirtymin.databinding.DialogDbzBinding
import com.bradano.thirtymin.databinding.DialogFriendsAssistanceBinding
import com.bradano.thirtymin.databinding.DialogMassagistSignInBinding
import com.bradano.thirtymin.databinding.DialogPaySucceedBinding
import com.bradano.thirtymin.databinding.DialogRefundReasonBinding
import com.bradano.thirtymin.databinding.DialogRequestLocationBinding
import com.bradano.thirtymin.databinding.DialogSelectAddClockServiceBinding
import com.bradano.thirtymin.databinding.DialogServicePlaceTypeBinding
import com.bradano.thirtymin.databinding.DialogShopIntroductionBinding
import com.bradano.thirtymin.databinding.DialogUserProtocolBinding
import com.bradano.thirtymin.databinding.DialogWarmReminderBinding
import com.bradano.thirtymin.databinding.DialogWithdrawBinding
import com.bradano.thirtymin.ui.home.adapter.DbzTipsAdapter
import com.bradano.thirtymin.ui.home.adapter.WarmReminderAdapter
import com.bradano.thirtymin.ui.home.bean.DbzTipsBean
import com.bradano.thirtymin.ui.order.adapter.OrderSettleOrderRemarksTagAdapter
import com.bradano.thirtymin.ui.order.adapter.OrderSettleServicePlaceTypeAdapter
import com.bradano.thirtymin.ui.order.adapter.RefundReasonAdapter
import com.bradano.thirtymin.ui.order.adapter.SelectAddClockServiceAdapter
import com.bradano.thirtymin.ui.order.bean.ApplyRefundBean
import com.bradano.thirtymin.ui.order.bean.OrderAddClockBean
import com.bradano.thirtymin.ui.order.bean.OrderSettleDataBean
import com.bradano.thirtymin.widget.dialog.ComplaintFilesUploadDialog
import com.bradano.thirtymin.widget.dialog.ErrorDialog
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.widget.dialog.NormalDialog
import com.bradano.thirtymin.widget.dialog.TitleLoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradano.thirtymin.databinding.DialogBottomSelectServiceTimeBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import kotlin.jvm.internal.Ref

/**
 * Builds the app's dialogs. The show* functions show the dialog at once; the others return it for
 * the caller to show. A null or finishing context shows nothing.
 */
object DialogUtils {

    /**
     * A non-Activity context always counts as usable; an Activity only while it is not finishing.
     * Because this also rejects null, the context!! after each check below cannot throw.
     */
    private fun usable(context: Context?): Boolean = context != null && (context !is Activity || !context.isFinishing)

    /**
     * init runs after setContentView and the gravity change, with both the dialog and the binding
     * at hand; every dialog built here shares R.style.DialogNormalStyle, and gravity defaults to
     * the centre, with showDbzDialog passing Gravity.BOTTOM.
     */
    private fun <VB : ViewBinding> dialog(
        context: Context, inflate: (LayoutInflater) -> VB, gravity: Int = Gravity.CENTER,
        init: AppCompatDialog.(VB) -> Unit
    ): AppCompatDialog = AppCompatDialog(context, R.style.DialogNormalStyle).apply {
        val binding = inflate(layoutInflater)
        setContentView(binding.root)
        // window is nullable in the API; without one the gravity step is skipped.
        window?.setGravity(gravity)
        init(binding)
    }

    /**
     * Same steps as dialog() for a bottom sheet, which keeps BottomSheetDialog's own style and
     * position.
     */
    private fun <VB : ViewBinding> bottomSheet(context: Context, inflate: (LayoutInflater) -> VB, init: BottomSheetDialog.(VB) -> Unit) =
        BottomSheetDialog(context).apply {
            val binding = inflate(layoutInflater)
            setContentView(binding.root)
            init(binding)
        }

    /**
     * The user agreement at first start: both agreements open as links; the dialog can only be
     * left by agreeing or declining.
     */
    fun showUserProtocolDialog(activity: BaseActivity<*>, cancel: () -> Unit, agree: () -> Unit) {
        if (!usable(activity)) return
        dialog(activity, DialogUserProtocolBinding::inflate) { binding ->
            val text = getTextString(binding.tvContent)
            // Each span starts at the 《 before a title and covers six characters, the bracket plus
            // five more; the displayed text must contain both titles, since indexOf gives -1
            // otherwise and setSpan rejects a negative start.
            binding.tvContent.text = SpannableString(text).apply {
                val service = text.indexOf("《" + resIdToString(R.string.service_protocol))
                val privacy = text.indexOf("《" + resIdToString(R.string.privacy_policy))
                setSpan(ServiceProtocolSpan(activity), service, service + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(PrivacyPolicySpan(activity), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Spans in a TextView only receive taps through a movement method such as
            // LinkMovementMethod.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            setCancelable(false)
            binding.btnCancel.setOnClickListener { dismiss(); cancel() }
            binding.btnConfirm.setOnClickListener { dismiss(); agree() }
        }.show()
    }

    /**
     * One confirm button. With [isExecuteDefaultConfirmOperation] confirming also closes [activity].
     */
    fun showErrorDialog(
        activity: Activity?, content: String, isExecuteDefaultConfirmOperation: Boolean = false,
        isCancelable: Boolean = false, positiveListener: (() -> Unit)? = null
    ) {
        // The separate null test lets Kotlin smart-cast activity to non-null for ErrorDialog;
        // usable returns a plain Boolean and casts nothing.
        if (activity == null || !usable(activity)) return
        ErrorDialog(activity).apply {
            setTipsContentText(content)
            setConfirmText(resIdToString(R.string.confirm))
            setCancelable(isCancelable)
            setConfirmOnClickListener(ErrorDialogConfirmAction(isExecuteDefaultConfirmOperation, activity, positiveListener))
        }.show()
    }

    /**
     * Cancel and confirm buttons. Callers name the listeners in several ways (positiveListener, okClick,
     * block, sureClick, onConfirm, onConfirmClick and the trailing lambda all mean confirm).
     */
    fun showNormalDialog(
        context: Context?, content: String, secondContent: String? = null, isCancelable: Boolean = true,
        cancelText: String? = null, confirmText: String? = null,
        cancelListener: (() -> Unit)? = null, confirmListener: (() -> Unit)? = null,
        cancelable: Boolean? = null, isCancelBtn: Boolean = true,
        negativeText: String? = null, cancelBtnText: String? = null, cancel: String? = null,
        positiveText: String? = null, sureBtnText: String? = null, confirm: String? = null,
        negativeListener: (() -> Unit)? = null, onCancel: (() -> Unit)? = null,
        positiveListener: (() -> Unit)? = null, okClick: (() -> Unit)? = null, sureClick: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null, onConfirmClick: (() -> Unit)? = null, block: (() -> Unit)? = null
    ) {
        if (!usable(context)) return
        NormalDialog(context!!).apply {
            setTipsContentText(content)
            setSecondTipsContentText(secondContent ?: "")
            // Each text takes the first non-null alias in the order written, then the string
            // resource: negativeText "No" with cancelText null shows "No", while a set cancelText
            // wins over every alias; an empty string counts as set.
            setCancelText(cancelText ?: negativeText ?: cancelBtnText ?: cancel ?: resIdToString(R.string.cancel))
            setConfirmText(confirmText ?: positiveText ?: sureBtnText ?: confirm ?: resIdToString(R.string.confirm))
            // Without a cancel button the dialog can only be left by confirming.
            setCancelable((cancelable ?: isCancelable) && isCancelBtn)
            // The ?. makes this a no-op when the dialog's content has no btn_cancel view.
            if (!isCancelBtn) findViewById<View>(R.id.btn_cancel)?.gone()
            // Both buttons take the first non-null listener alias in the order written; when every
            // alias is null, null is still handed to the action object.
            setCancelOnClickListener(NormalDialogCancelAction(cancelListener ?: negativeListener ?: onCancel))
            setConfirmOnClickListener(
                NormalDialogConfirmAction(
                    confirmListener ?: positiveListener ?: okClick ?: sureClick ?: onConfirm ?: onConfirmClick ?: block
                )
            )
        }.show()
    }

    /** A colorResId of 0 keeps the dialog's own colour. */
    fun loadingDialog(context: Context?, colorResId: Int = R.color.main_color): LoadingDialog? {
        if (!usable(context)) return null
        // Resource ids are never 0, which is why 0 can stand for no tint.
        return LoadingDialog(context!!).apply { if (colorResId != 0) setIndeterminateTint(colorResId) }
    }

    /**
     * Same colour rule as loadingDialog; titleId is a string resource read once, when the dialog
     * is built.
     */
    fun titleLoadingDialog(context: Context?, colorResId: Int = R.color.main_color, titleId: Int = R.string.loading): TitleLoadingDialog? {
        if (!usable(context)) return null
        return TitleLoadingDialog(context!!).apply {
            if (colorResId != 0) setIndeterminateTint(colorResId)
            setTitleText(resIdToString(titleId))
        }
    }

    /**
     * Only builds the dialog; the caller has to show it.
     */
    fun showComplaintFilesUploadDialog(context: Context?): ComplaintFilesUploadDialog? =
        if (usable(context)) ComplaintFilesUploadDialog(context!!) else null

    /** Asks before the system location permission prompt; either answer closes it. */
    fun showRequestLocationDialog(context: Context?, requestPermissions: () -> Unit, refusePermissions: () -> Unit) {
        if (!usable(context)) return
        dialog(context!!, DialogRequestLocationBinding::inflate) {
            // Not cancelable, so the dialog closes only through a button and exactly one of the
            // two callbacks runs.
            setCancelable(false)
            it.btnAllowUse.setOnClickListener { dismiss(); requestPermissions() }
            it.btnRefuse.setOnClickListener { dismiss(); refusePermissions() }
        }.show()
    }

    /**
     * Takes the user's phone number (prefilled with [phone]) and hands it to [callBack] when it has
     * 11 digits.
     */
    fun showContactMerchantDialog(context: Context?, phone: String?, isConsult: Boolean = false, callBack: (String) -> Unit) {
        if (!usable(context)) return
        dialog(context!!, DialogContactMerchantBinding::inflate) {
            it.etUserPhone.setText(formatNullString(phone))
            if (isConsult) it.tvConsultMerchant.visible() else it.tvConsultMerchant.gone()
            // The change link only focuses the field; the user edits the prefilled number in
            // place.
            it.tvUserPhoneChange.setOnClickListener { _ -> it.etUserPhone.requestFocus() }
            it.btnCancel.setOnClickListener { dismiss() }
            it.btnImmediateCall.setOnClickListener { _ ->
                val userPhone = it.etUserPhone.getTextString().trim()
                // Exactly eleven digits after trimming: outer spaces are dropped, but a number
                // with inner spaces, dashes or a leading + fails and keeps the dialog open with a
                // toast.
                if (!Regex("\\d{11}").matches(userPhone)) {
                    R.string.phone_error_tips.showToast()
                } else {
                    dismiss()
                    callBack(userPhone)
                }
            }
        }.show()
    }

    /**
     * Asks for the account and the real name; way "1" (WeChat) needs no account. Both fields
     * filled pass them to [callBack].
     */
    fun showWithdrawDialog(context: Context?, withdrawWay: String, callBack: (String, String) -> Unit) {
        if (!usable(context)) return
        dialog(context!!, DialogWithdrawBinding::inflate) {
            // Way "1" hides the account field and skips its check, yet callBack still gets that
            // field's trimmed text as the account.
            val needAccount = withdrawWay != "1"
            if (!needAccount) it.etAlipayAccount.gone()
            it.btnCancel.setOnClickListener { dismiss() }
            it.btnConfirm.setOnClickListener { _ ->
                val account = it.etAlipayAccount.getTextString().trim()
                val realName = it.etRealName.getTextString().trim()
                // With any other way, a blank account or a blank name shows the toast and leaves
                // the dialog open; only both filled go on.
                if ((needAccount && account.isEmpty()) || realName.isEmpty()) {
                    R.string.withdraw_info_tips.showToast()
                } else {
                    dismiss()
                    callBack(account, realName)
                }
            }
        }.show()
    }

    fun showShopIntroductionDialog(context: Context?, introduction: String) {
        if (!usable(context)) return
        dialog(context!!, DialogShopIntroductionBinding::inflate) {
            it.tvShopIntroductionText.text = introduction
            it.btnConfirm.setOnClickListener { dismiss() }
        }.show()
    }

    /** Picks the way to add files to a complaint: images or a video. */
    fun complaintFilesDialog(context: Context?, selectImage: () -> Unit, selectVideo: () -> Unit): AppCompatDialog? {
        if (!usable(context)) return null
        // Returned unshown; its declared type is AppCompatDialog, which BottomSheetDialog extends.
        return bottomSheet(context!!, DialogComplaintFilesBinding::inflate) {
            it.llImage.setOnClickListener { dismiss(); selectImage() }
            it.llVideo.setOnClickListener { dismiss(); selectVideo() }
        }
    }

    /** Edits the order remark; a tag is appended to the text; confirm passes the text back. */
    fun showOrderRemarkDialog(context: Context?, remark: String, tags: MutableList<String>?, callBack: (String) -> Unit) {
        if (!usable(context)) return
        bottomSheet(context!!, DialogBottomOrderRemarkBinding::inflate) {
            // The watcher is attached before setText, so it also reacts to the prefilled remark.
            it.etOrderRemark.addTextChangedListener(OrderRemarkTextWatcher(it))
            it.etOrderRemark.setText(remark)
            it.rvOrderRemarkTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.rvOrderRemarkTag.adapter = OrderSettleOrderRemarksTagAdapter(tags).apply {
                setOnItemClickListener { _, _, position ->
                    val text = it.etOrderRemark.getTextString()
                    // A tag replaces blank text and is otherwise joined with one space: text
                    // "quiet" plus tag "no calls" gives "quiet no calls".
                    it.etOrderRemark.setText(if (text.isBlank()) data[position] else "$text ${data[position]}")
                    // Moves the cursor to the end so typing continues after the tag.
                    it.etOrderRemark.setSelection(it.etOrderRemark.length())
                }
            }
            // Closing with the X hands nothing back; only confirm calls callBack.
            it.ivClose.setOnClickListener { dismiss() }
            it.btnConfirm.setOnClickListener { _ ->
                dismiss()
                callBack(it.etOrderRemark.getTextString())
            }
        }.show()
    }

    /** Only types with status "1" can be picked; picking one closes the dialog. */
    fun showServicePlaceTypeDialog(
        context: Context?, types: MutableList<OrderSettleDataBean.ServicePlaceTypeBean>, callBack: (String, String) -> Unit
    ) {
        if (!usable(context)) return
        bottomSheet(context!!, DialogServicePlaceTypeBinding::inflate) {
            it.rvServicePlaceType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.rvServicePlaceType.adapter = OrderSettleServicePlaceTypeAdapter(types).apply {
                setOnItemClickListener { _, _, position ->
                    val type = data[position]
                    // A type whose status is not "1" ignores taps: the selection stays as it was
                    // and the dialog stays open.
                    if (type.status == "1") {
                        // === marks only the tapped bean, even if another bean is equal to it by
                        // value.
                        data.forEach { bean -> bean.selected = bean === type }
                        notifyDataSetChanged()
                        dismiss()
                        callBack(formatNullString(type.id), formatNullString(type.name))
                    }
                }
            }
        }.show()
    }

    /** Dates as tabs, each with its own times in the wheel; confirming hands back "date time". */
    fun showSelectServiceTimeDialog(
        context: Context?, dates: MutableList<String>, times: MutableList<MutableList<String>>, callBack: (String) -> Unit
    ): BottomSheetDialog? {
        // Without dates there are no tabs to pick from, so nothing is built and null comes back.
        if (!usable(context) || dates.isEmpty()) return null
        // Unlike the other returned sheets, this one is shown here and also handed back.
        return bottomSheet(context!!, DialogBottomSelectServiceTimeBinding::inflate) {
            // tab holds the index of the selected date; the same IntRef goes to
            // ServiceTimeTabListener and is read on confirm, starting at 0 for the first tab.
            val tab = Ref.IntRef()
            dates.forEach { date ->
                val text = TablayoutTextBinding.inflate(LayoutInflater.from(context))
                text.text.text = date
                it.tabLayout.addTab(it.tabLayout.newTab().setCustomView(text.root))
            }
            // TabLayout selects the first tab as it is added, before this listener exists, so that
            // selection is not reported; the next line fills the wheel for it instead, which needs
            // times to hold at least one list.
            it.tabLayout.addOnTabSelectedListener(ServiceTimeTabListener(tab, it, times))
            it.loopView.setItems(times[0])
            it.tvCancel.setOnClickListener { dismiss() }
            it.tvConfirm.setOnClickListener { _ ->
                val slots = times[tab.element]
                // A date with no times makes confirm do nothing, and the dialog stays open.
                if (slots.isNotEmpty()) {
                    dismiss()
                    // Date and slot are joined by one space: date "06-01" with slot "14:00" gives
                    // "06-01 14:00".
                    callBack("${dates[tab.element]} ${slots[it.loopView.selectedItem]}")
                }
            }
        }.apply { show() }
    }

    /**
     * Returned unshown. Each tap marks exactly the tapped reason in the caller's list; confirm
     * passes the first selected reason's id and name, so a bean already flagged in the list counts
     * even without a tap.
     */
    fun getRefundReasonDialog(
        context: Context?, reasons: MutableList<ApplyRefundBean.ReasonBean>, callBack: (String, String) -> Unit
    ): BottomSheetDialog? {
        if (!usable(context)) return null
        return bottomSheet(context!!, DialogRefundReasonBinding::inflate) {
            val adapter = RefundReasonAdapter(reasons)
            adapter.setOnItemClickListener { _, _, position ->
                reasons.forEachIndexed { index, bean -> bean.selected = index == position }
                adapter.notifyDataSetChanged()
            }
            it.rvRefundReason.layoutManager = LinearLayoutManager(context)
            it.rvRefundReason.adapter = adapter
            it.ivClose.setOnClickListener { dismiss() }
            it.btnConfirm.setOnClickListener {
                val reason = reasons.firstOrNull { bean -> bean.selected }
                // With no reason selected, a toast shows and the dialog stays open.
                if (reason == null) {
                    R.string.refund_reason_tips.showToast()
                } else {
                    dismiss()
                    callBack(formatNullString(reason.id), formatNullString(reason.name))
                }
            }
        }
    }

    /**
     * Works like getRefundReasonDialog on the services list; callBack receives the selected
     * service's goods_id, goods_name and price, in that order.
     */
    fun getSelectAddClockServiceDialog(
        context: Context?, services: MutableList<OrderAddClockBean.ServiceBean>, callBack: (String, String, String) -> Unit
    ): BottomSheetDialog? {
        if (!usable(context)) return null
        return bottomSheet(context!!, DialogSelectAddClockServiceBinding::inflate) {
            val adapter = SelectAddClockServiceAdapter(services)
            adapter.setOnItemClickListener { _, _, position ->
                services.forEachIndexed { index, bean -> bean.selected = index == position }
                adapter.notifyDataSetChanged()
            }
            it.rvSelectService.layoutManager = LinearLayoutManager(context)
            it.rvSelectService.adapter = adapter
            it.ivClose.setOnClickListener { dismiss() }
            it.btnConfirm.setOnClickListener {
                val service = services.firstOrNull { bean -> bean.selected }
                if (service == null) {
                    R.string.add_clock_project_tips.showToast()
                } else {
                    dismiss()
                    callBack(formatNullString(service.goods_id), formatNullString(service.goods_name), formatNullString(service.price))
                }
            }
        }
    }

    /**
     * Returned unshown; the X and confirm both only dismiss.
     */
    fun massagistSignInDialog(context: Context?, tips: String, time: String): AppCompatDialog? {
        if (!usable(context)) return null
        return dialog(context!!, DialogMassagistSignInBinding::inflate) {
            it.tvMassagistSignInTips.text = tips
            it.tvMassagistSignInTime.text = time
            it.ivClose.setOnClickListener { dismiss() }
            it.btnConfirm.setOnClickListener { dismiss() }
        }
    }

    fun showOrderWarmReminderDialog(context: Context?, tips: MutableList<String>) {
        if (!usable(context)) return
        dialog(context!!, DialogWarmReminderBinding::inflate) {
            it.rvContent.layoutManager = LinearLayoutManager(context)
            it.rvContent.adapter = WarmReminderAdapter(tips)
            it.btnConfirm.setOnClickListener { dismiss() }
        }.show()
    }

    fun showDbzDialog(context: Context?, tips: List<DbzTipsBean.ListBean>) {
        if (!usable(context)) return
        // No button is wired here, so it closes only through the dialog's default cancel paths,
        // such as back.
        dialog(context!!, DialogDbzBinding::inflate, Gravity.BOTTOM) {
            it.rvContent.layoutManager = LinearLayoutManager(context)
            // toMutableList copies, so the adapter works on its own list and the caller's list is
            // never changed.
            it.rvContent.adapter = DbzTipsAdapter(tips.toMutableList())
        }.show()
    }

    /** Shows the money friends gave; [onDismiss] runs however the dialog closes. */
    fun showFriendsAssistanceDialog(context: Context?, money: String, onDismiss: () -> Unit) {
        if (!usable(context)) return
        dialog(context!!, DialogFriendsAssistanceBinding::inflate) {
            it.tvMoney.text = money
            it.ivClose.setOnClickListener { dismiss() }
            setOnDismissListener { onDismiss() }
        }.show()
    }

    /**
     * Shows the cached customer-service WeChat code after paying: send it to WeChat (positive) or
     * save it (neutral); [onDismiss] runs however the dialog closes.
     */
    fun showPaySucceedDialog(
        context: Context?, onClickPositiveButtonListener: () -> Unit, onClickNeutralButtonListener: () -> Unit,
        onDismiss: () -> Unit
    ) {
        if (!usable(context)) return
        dialog(context!!, DialogPaySucceedBinding::inflate) {
            // Without cached data the title and image stay as the layout defines them.
            KVCacheUtils.paySuccessCustomerServiceData?.let { bean ->
                it.tvQcCodeTitle.text = formatNullString(bean.qr_title)
                it.ivCustomerServiceWechat.loadImage(bean.file_path)
            }
            // Send and save keep the dialog open; only bntConfirm closes it.
            it.btnSendToWechat.setOnClickListener { onClickPositiveButtonListener() }
            it.btnSaveToAlbum.setOnClickListener { onClickNeutralButtonListener() }
            it.bntConfirm.setOnClickListener { dismiss() }
            setOnDismissListener { onDismiss() }
        }.show()
    }

    fun showContactCustomerServiceDialog(context: Context?, wxCodeUrl: String, shareListener: () -> Unit, saveListener: () -> Unit) {
        if (!usable(context)) return
        dialog(context!!, DialogContactCustomerServiceBinding::inflate) {
            it.ivCustomerServiceWechat.loadImage(wxCodeUrl)
            // Share and save keep the dialog open; only the X closes it.
            it.btnSendToWechat.setOnClickListener { shareListener() }
            it.btnSaveToAlbum.setOnClickListener { saveListener() }
            it.ivClose.setOnClickListener { dismiss() }
        }.show()
    }

    /**
     * Fills the two texts and the QR image from the arguments; call, share and save keep the
     * dialog open, and only the X closes it.
     */
    fun showContactUsDialog(
        context: Context?, wechat: String, description: String, qrcode_url: String,
        callPhoneListener: () -> Unit, shareListener: () -> Unit, saveListener: () -> Unit
    ) {
        if (!usable(context)) return
        dialog(context!!, DialogContactUsBinding::inflate) {
            it.tvCallPhoneTipsText.text = wechat
            it.tvContactCustomerServiceTipsText.text = description
            it.ivCustomerServiceWechat.loadImage(qrcode_url)
            it.btnCallPhone.setOnClickListener { callPhoneListener() }
            it.btnSendToWechat.setOnClickListener { shareListener() }
            it.btnSaveToAlbum.setOnClickListener { saveListener() }
            it.ivClose.setOnClickListener { dismiss() }
        }.show()
    }
}
