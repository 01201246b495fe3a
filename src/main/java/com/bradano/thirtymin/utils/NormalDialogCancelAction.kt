/*
 * Wraps an optional cancel listener as a function; with a null listener the click does nothing.
 */
package com.bradano.thirtymin.utils

/**
 * 普通弹窗点击取消后的操作
 */
class NormalDialogCancelAction(private val cancelListener: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        cancelListener?.invoke()
    }
}
