/*
 * Shows the progress of an upload in a dialog that the user cannot cancel. It has a tips line, a
 * file-count line and a horizontal progress bar. The caller sets the tips and count, pushes
 * progress while the upload runs, and can hide the progress views again. Because neither the back
 * key nor an outside tap closes it, the caller must call dismiss itself.
 */
package com.bradano.thirtymin.widget.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogComplaintFilesUploadBinding

/**
 * description 投诉文件上传进度展示弹窗
 */
class ComplaintFilesUploadDialog(context: Context) :
    AppCompatDialog(context, R.style.DialogNormalStyle) {
    /**
     * The binding is inflated lazily with the dialog's own layoutInflater; init reads it at once,
     * so inflation still happens during construction.
     */
    private val binding: DialogComplaintFilesUploadBinding by lazy {
        DialogComplaintFilesUploadBinding.inflate(
            layoutInflater
        )
    }

    init {
        setContentView(binding.root)
        // With this and the next line, neither the back key nor a tap outside closes the dialog;
        // only a call to dismiss does.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
    }


    /**
     * description 设置tips
     */
    fun setTipsText(tipsText: String) {
        binding.tvTips.text = tipsText
    }


    /**
     * description 设置上传文件进度
     */
    fun setFileProgressTips(tips: String) {
        // The container is made visible on every call, so the count reappears after hideProgress
        // has hidden it.
        binding.clProgressTipsView.visible()
        binding.tvFileNumber.text = tips
    }


    /**
     * description 设置上传文件进度
     */
    fun setFileProgress(progress:Int,progressText: String) {
        binding.clProgressTipsView.visible()
        binding.horizontalProgressBar.visible()
        binding.tvFileProgress.text = progressText
        // The bar value and its label are set separately, so the caller keeps them in step, for
        // example 40 with "40%".
        binding.horizontalProgressBar.progress = progress
    }

    /**
     * description 隐藏进度条
     */
    fun hideProgress() {
        // This hides the progress container and the bar but leaves the tips text showing; the next
        // setFileProgress shows both again.
        binding.clProgressTipsView.gone()
        binding.horizontalProgressBar.gone()
    }


}
