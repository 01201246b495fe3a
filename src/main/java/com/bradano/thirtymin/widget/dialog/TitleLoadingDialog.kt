/*
 * Loading spinner dialog with a title line above the spinner and a transparent window, so only the
 * layout's views show.
 */
package com.bradano.thirtymin.widget.dialog

import android.content.Context
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.databinding.DialogTitleLoadingBinding

/**
 * description 自定义加载框（带标题）
 */
class TitleLoadingDialog(context: Context) : AppCompatDialog(context) {
    private val binding: DialogTitleLoadingBinding by lazy {
        DialogTitleLoadingBinding.inflate(
            layoutInflater
        )
    }

    init {
        setContentView(binding.root)
        // Clearing the window background removes the default dialog frame behind the layout.
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun setIndeterminateTint(@ColorRes colorResId: Int) {
        // The tint comes from the ContextUtils instance's resources and theme rather than the
        // dialog's context; this overload needs API 23.
        binding.progressBar.indeterminateTintList = ContextUtils.getGetInstance().resources.getColorStateList(
            colorResId,
            ContextUtils.getGetInstance().context.theme
        )
    }

    fun setTitleText(title:String) {
        binding.tvTitle.text = title
    }
}
