/*
 * Clickable link text that opens WebViewActivity on the service agreement. No url is put in the
 * bundle, so the activity fetches article "4". That id gets the larger 2.5rem font.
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

class ServiceProtocolSpan(private val activity: BaseActivity<*>) : ClickableSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        // 4-服务协议
        bundle.putString("article_id", "4")
        bundle.putString("title", resIdToString(R.string.service_protocol))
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
