/*
 * Builds the older screens' dialogs. All but the widest showDefaultDialog overload only fill in
 * defaults and pass on to it, which sets up a NormalDialog. The confirm-only dialogs use
 * ErrorDialog instead. The agreement dialog inflates its own layout and turns two bracketed titles
 * in its text into links. The withdrawal and shop dialogs are handed to
 * com.bradano.thirtymin.utils.DialogUtils, and nothing is kept between calls.
 */
package com.bradano.common.newcode.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogUserProtocolBinding
import com.bradano.thirtymin.widget.dialog.ErrorDialog
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.widget.dialog.NormalDialog

/**
 * The older screens' dialogs, shown with the program's own dialog views (widget/dialog and
 * utils/DialogUtils). In a two-button dialog the left button cancels and the right one confirms;
 * either closes the dialog before its action runs.
 */
object DialogUtils {

    /**
     * Returns the dialog unshown, so the caller must show and dismiss it; it can be cancelled
     * unless cancelable is false.
     */
    fun loadingDialog(context: Context, cancelable: Boolean = true): LoadingDialog =
        LoadingDialog(context).apply { setCancelable(cancelable) }

    /**
     * Passes an empty action, so cancelling only closes the dialog.
     */
    fun showDefaultDialog(context: Context, msg: String, onConfirm: () -> Unit) =
        showDefaultDialog(context, msg, {}, onConfirm)

    /**
     * Makes the dialog cancelable and takes both button texts from R.string.cancel and
     * R.string.confirm.
     */
    fun showDefaultDialog(context: Context, msg: String, onCancel: () -> Unit, onConfirm: () -> Unit) =
        showDefaultDialog(context, msg, true, context.getString(R.string.cancel), context.getString(R.string.confirm), onCancel, onConfirm)

    fun showDefaultDialog(
        context: Context, msg: String, cancelable: Boolean, confirmText: String,
        onCancel: () -> Unit, onConfirm: () -> Unit
    ) = showDefaultDialog(context, msg, cancelable, context.getString(R.string.cancel), confirmText, onCancel, onConfirm)

    /**
     * Every overload ends here; each call builds and shows a new NormalDialog and returns nothing,
     * so a caller cannot dismiss it later.
     */
    fun showDefaultDialog(
        context: Context, msg: String, cancelable: Boolean, cancelText: String, confirmText: String,
        onCancel: () -> Unit, onConfirm: () -> Unit
    ) {
        NormalDialog(context).apply {
            setTipsContentText(msg)
            setSecondTipsContentText("")
            setCancelText(cancelText)
            setConfirmText(confirmText)
            setCancelable(cancelable)
            setCancelOnClickListener(onCancel)
            setConfirmOnClickListener(onConfirm)
        }.show()
    }

    /** One confirm button. */
    fun showDefaultConfirmDialog(context: Context, msg: String, onConfirm: () -> Unit = {}) {
        ErrorDialog(context).apply {
            setTipsContentText(msg)
            setConfirmText(context.getString(R.string.confirm))
            setConfirmOnClickListener(onConfirm)
        }.show()
    }

    /**
     * Unlike the overload above, this one sets cancelable and gives the confirm button an empty
     * action, so confirming only closes the dialog.
     */
    fun showDefaultConfirmDialog(context: Context, cancelable: Boolean, msg: String) {
        ErrorDialog(context).apply {
            setTipsContentText(msg)
            setConfirmText(context.getString(R.string.confirm))
            setCancelable(cancelable)
            setConfirmOnClickListener {}
        }.show()
    }

    /** The service hotline (the app's service number) under title; confirming dials it. */
    fun showServiceHotlineDialog(context: Context, title: String) {
        val phone = context.getString(R.string.customer_service_phone)
        // The message is the title, one space, then the number; cancel does nothing and confirm
        // dials the same phone string.
        showDefaultDialog(context, "$title $phone", {}) { com.bradano.common.utils.MyUtil.callphone(context, phone) }
    }

    /**
     * The user agreement at first start: 《服务协议》 (article 4) and 《隐私政策》 (article 5) open in
     * [articleActivity] (extras title and articleId); the dialog is left only by [onDisagree] or
     * [onAgree].
     */
    fun showUserProtocolDialog(context: Context, articleActivity: Class<*>, onDisagree: () -> Unit, onAgree: () -> Unit) {
        val binding = DialogUserProtocolBinding.inflate(android.view.LayoutInflater.from(context))
        val dialog = AppCompatDialog(context, R.style.DialogNormalStyle)
        dialog.setContentView(binding.root)
        // Back and a touch outside are ignored, so only the two buttons leave the dialog.
        dialog.setCancelable(false)
        // The links are laid over the text the layout already holds; a title not found in it gets
        // no link and no error.
        val text = binding.tvContent.text.toString()
        binding.tvContent.text = SpannableString(text).apply {
            // indexOf finds only the first occurrence, so a title that appears twice is linked
            // just once.
            for ((title, articleId) in listOf(R.string.service_protocol to "4", R.string.privacy_policy to "5")) {
                // The span covers the brackets too, while the title extra carries the bare string.
                val name = "《" + context.getString(title) + "》"
                val start = text.indexOf(name)
                if (start < 0) continue
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context.startActivity(Intent(context, articleActivity)
                            .putExtra("title", context.getString(title)).putExtra("articleId", articleId))
                    }

                    // Keeps the link colour but drops the underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Without this movement method the clickable spans receive no taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.btnCancel.setOnClickListener { dialog.dismiss(); onDisagree() }
        binding.btnConfirm.setOnClickListener { dialog.dismiss(); onAgree() }
        dialog.show()
    }

    /** Asks for the real name that a WeChat withdrawal needs. */
    fun showWXWithdrawDialog(context: Context, callBack: (String) -> Unit) {
        // Type "1" asks only for a name; the first callback value is dropped.
        com.bradano.thirtymin.utils.DialogUtils.showWithdrawDialog(context, "1") { _, name -> callBack(name) }
    }

    /** Asks for the Alipay account and the real name; hands on (account, name). */
    fun showAliPayWithdrawDialog(context: Context, callBack: (String, String) -> Unit) {
        // Type "2"; the callback gets the account and the name in that order.
        com.bradano.thirtymin.utils.DialogUtils.showWithdrawDialog(context, "2", callBack)
    }

    fun showShopIntroductionDialog(context: Context, introduction: String) {
        com.bradano.thirtymin.utils.DialogUtils.showShopIntroductionDialog(context, introduction)
    }
}
