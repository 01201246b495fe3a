/*
 * Keeps the full text and the expanded flag, and render() rebuilds the shown text whenever either
 * changes. A text longer than the limit gets a clickable label appended. The label is collapse
 * when expanded, expand otherwise.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R

/**
 * Shows a long text cut to [COLLAPSED_LENGTH] characters with an "expand" link, or whole with a
 * "collapse" link. The links report to [ClickListener.onSpecialTextClick]; the caller decides
 * the new state with [setExpand].
 */
class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface ClickListener {
        fun onContentTextClick()
        fun onSpecialTextClick(currentExpand: Boolean)
    }

    private var currentText = ""
    private var expand = false
    private var clickListener: ClickListener? = null

    init {
        // Without LinkMovementMethod the ClickableSpan would not receive clicks.
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener { clickListener?.onContentTextClick() }
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    fun setCurrentText(text: String) {
        currentText = text
        render()
    }

    fun setExpand(expand: Boolean) {
        this.expand = expand
        render()
    }

    private fun render() {
        // Text of 60 characters or fewer is shown plainly with no link, whatever the expanded flag
        // says.
        if (currentText.length <= COLLAPSED_LENGTH) {
            text = currentText
            return
        }
        // Collapsed, a 100-character text shows its first 60 characters, then "…", then the expand
        // label.
        val builder = SpannableStringBuilder(if (expand) currentText else currentText.take(COLLAPSED_LENGTH) + "…")
        val special = resIdToString(if (expand) R.string.collapse else R.string.expand)
        // Taken before the label is appended, so the span covers the label alone.
        val start = builder.length
        builder.append(special).setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // expand is read at click time, so the listener gets the state currently shown and
                // decides the next one.
                clickListener?.onSpecialTextClick(expand)
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = builder
    }

    private companion object {
        const val COLLAPSED_LENGTH = 60
    }
}
