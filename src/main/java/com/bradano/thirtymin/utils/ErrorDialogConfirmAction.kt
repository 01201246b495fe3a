/*
 * Confirm callback for the error dialog: it can close the activity with a slide animation, then
 * runs the optional extra listener.
 */
package com.bradano.thirtymin.utils

import android.app.Activity
import com.bradano.thirtymin.R

/**
 * 错误提示弹窗点击确定后的操作
 */
class ErrorDialogConfirmAction(
    private val isExecuteDefaultConfirmOperation: Boolean,
    private val activity: Activity,
    private val confirmListener: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (isExecuteDefaultConfirmOperation) {
            activity.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left)
            activity.finish()
        }
        // The listener runs after finish() is requested, so it must not rely on the activity
        // staying alive.
        confirmListener?.invoke()
    }
}
