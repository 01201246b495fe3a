package com.bradano.common.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bradano.common.event.EventBusUtils
import com.bradano.common.event.MessageEvent
import com.bradano.httpapi.utils.ContextUtils

/** Null becomes "", anything else its toString(). */
fun formatNullString(value: Any?): String = value?.toString() ?: ""

fun showSystemToast(text: String?) {
    if (!text.isNullOrBlank()) Toast.makeText(ContextUtils.getInstance.context, text, Toast.LENGTH_SHORT).show()
}

fun showSystemToast(@StringRes id: Int) = showSystemToast(resIdToString(id))

/** A blank message shows nothing. */
fun showToast(text: String?) = showSystemToast(text)

fun showToast(@StringRes id: Int) = showSystemToast(resIdToString(id))

/** Colours every occurrence of [highlight] in [text]. */
fun richTextColor(text: String, highlight: String, @ColorRes colorId: Int): CharSequence {
    val span = SpannableString(text)
    if (highlight.isEmpty()) return span
    var start = text.indexOf(highlight)
    while (start >= 0) {
        span.setSpan(ForegroundColorSpan(resIdToColorId(colorId)), start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(highlight, start + highlight.length)
    }
    return span
}

fun sendMessageEvent(event: MessageEvent) = EventBusUtils.post(event)
