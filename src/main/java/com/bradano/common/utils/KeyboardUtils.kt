/*
 * Hides or shows the soft keyboard through the input method service of a view.
 */
package com.bradano.common.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    private fun manager(view: View) = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Hides the soft keyboard from the focused view, or from [view] when one is given. */
    @JvmStatic
    @JvmOverloads
    fun closeKeyBoard(activity: Activity?, view: View? = null) {
        // Given view, else focused view, else decor view, so hiding works with nothing focused;
        // with neither view nor activity it returns.
        val target = view ?: activity?.currentFocus ?: activity?.window?.decorView ?: return
        manager(target).hideSoftInputFromWindow(target.windowToken, 0)
    }

    @JvmStatic
    fun openKeyboard(view: View) {
        view.requestFocus()
        manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
