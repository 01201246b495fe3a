/*
 * Clickable link text that opens WebViewActivity on the privacy policy. No url is put in the
 * bundle, so the activity fetches article "5". That id falls into its default 1.5rem style.
 */
package com.bradano.thirtymin.utils

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bradano.common.extension.resIdToString
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.ui.webview.WebViewActivity

class PrivacyPolicySpan(private val activity: BaseActivity<*>) : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        //5-隐私政策
        bundle.putString("article_id", "5")
        bundle.putString("title", resIdToString(R.string.privacy_policy))
        activity.startToActivity(WebViewActivity::class.java, bundle)
    }

    /**
     * Keeps the link color but removes the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
