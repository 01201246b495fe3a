/*
 * Wraps an optional confirm listener as a function; with a null listener the click does nothing.
 */
package com.bradano.thirtymin.utils

/**
 * 普通弹窗点击确定后的操作
 */
class NormalDialogConfirmAction(private val confirmListener: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        confirmListener?.invoke()
    }
}
