/*
 * Error dialog with a message and a single confirm button. @JvmOverloads lets Java callers omit
 * the theme, which then defaults to DialogNormalStyle.
 */
package com.bradano.thirtymin.widget.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogErrorBinding

/**
 * description 错误刷新弹窗
 */
class ErrorDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.DialogNormalStyle) :
    AppCompatDialog(context, themeResId) {
    private val binding: DialogErrorBinding by lazy { DialogErrorBinding.inflate(layoutInflater) }

    init {
        // Reading binding here forces the lazy inflation before the view is set.
        setContentView(binding.root)
    }


    fun setTipsContentText(text: String) {
        binding.tvTipsContent.text = text
    }




    fun setConfirmText(confirmText: String) {
        binding.btnConfirm.text = confirmText
    }


    fun setConfirmOnClickListener(listener: () -> Unit) {
        // Each call replaces any earlier click handler; the dialog is dismissed first, then the
        // callback runs.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            listener()
        }
    }

}
