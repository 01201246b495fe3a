package com.bradano.common.utils;

import android.app.Activity;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Sets a web view up for the app's pages (scripts on, links open in it, the caller may take a link
 * over) and shows HTML text in it.
 */
public class WebViewUtil {

    public interface CallBack {
        /** True when the caller has handled the link. */
        boolean shouldOverrideUrlLoading(WebView view, String url);
    }

    private CallBack callBack;

    public WebViewUtil(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callBack != null && callBack.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void loadContent(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
