/*
 * Loading spinner dialog with an optional caption and a transparent window background. It uses the
 * platform default dialog theme because no theme id is passed.
 */
package com.bradano.thirtymin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogLoadingBinding

/**
 * description 自定义加载框
 */
class LoadingDialog(context: Context) : AppCompatDialog(context) {
    private val binding: DialogLoadingBinding by lazy { DialogLoadingBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        // A transparent background removes the default dialog frame, so only the layout's own
        // views are drawn.
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun setIndeterminateTint(@ColorRes colorResId: Int) {
        // The colour is resolved through the ContextUtils instance's resources and theme, not
        // through the dialog's context; getColorStateList with a Theme needs API 23.
        binding.progressBar.indeterminateTintList = ContextUtils.getGetInstance().resources.getColorStateList(
            colorResId,
            ContextUtils.getGetInstance().context.theme
        )
    }

    /** The text under the spinner (the older screens' loading dialogs); empty hides it. */
    fun setText(text: String?) {
        // The caption is looked up by id inside the inflated root rather than through a binding
        // property.
        binding.root.findViewById<TextView>(R.id.tv_loading_text).apply {
            this.text = text
            // Only null or "" hide the caption; a blank "  " is still shown, as empty-looking
            // space.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
