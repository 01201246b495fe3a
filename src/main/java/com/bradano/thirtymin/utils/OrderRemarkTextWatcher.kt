/*
 * Keeps the remark counter shown as "count/50" up to date on every text change. Only the typed
 * count is tinted gray. The 50 is display text only: this watcher does not cap the input.
 */
package com.bradano.thirtymin.utils

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import com.bradano.common.extension.resIdToColorId
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.DialogBottomOrderRemarkBinding

class OrderRemarkTextWatcher(private val binding: DialogBottomOrderRemarkBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val contentLength = text?.length
        val countString = "$contentLength/50"
        val sp = SpannableString(countString)
        // The span ends at the slash. For "12/50", indexOf gives 2, so characters 0–1 turn gray
        // and "/50" keeps the view's own color.
        sp.setSpan(ForegroundColorSpan(resIdToColorId(R.color.gray_B2B2B2)),
            0, countString.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvOrderRemarkCount.text = sp
    }

    override fun afterTextChanged(s: Editable?) {}

}
