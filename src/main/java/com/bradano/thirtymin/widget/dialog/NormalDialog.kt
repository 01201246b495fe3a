/*
 * Two-button prompt dialog with a main message and an optional second message. Each button closes
 * the dialog before running the callback the caller gives it. The theme defaults to
 * DialogNormalStyle, and Java callers get a one-argument constructor.
 */
package com.bradano.thirtymin.widget.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogNormalBinding

/**
 * description 通用弹框
 */
class NormalDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.DialogNormalStyle
) : AppCompatDialog(context, themeResId) {

    private val binding: DialogNormalBinding by lazy { DialogNormalBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
    }

    fun setTipsContentText(text: String) {
        binding.tvTipsContent.text = text
    }


    fun setSecondTipsContentText(text: String) {
        // isNotBlank treats whitespace as empty, so "  " hides the second line and "Note" shows
        // it.
        if (text.isNotBlank()) {
            binding.tvSecondTipsContent.text = text
            binding.tvSecondTipsContent.visible()
        }else{
            binding.tvSecondTipsContent.gone()
        }
    }


    fun setCancelText(cancelText: String) {
        binding.btnCancel.text = cancelText
    }

    fun setConfirmText(confirmText: String) {
        binding.btnConfirm.text = confirmText
    }

    fun setCancelOnClickListener(listener: () -> Unit) {
        // This replaces any earlier cancel handler. The dialog dismisses first, so the callback
        // runs after it has closed.
        binding.btnCancel.setOnClickListener {
            dismiss()
            listener()
        }
    }

    fun setConfirmOnClickListener(listener: () -> Unit) {
        // Same order as cancel: the dialog dismisses, then the callback runs; a second call
        // replaces the first handler.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            listener()
        }
    }

}
