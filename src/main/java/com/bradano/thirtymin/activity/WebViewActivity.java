/*
 * Shows web content in a WebView, either by loading a URL passed in the launch intent or by
 * fetching an HTML string from an API chosen by a "type" extra. start packs the url, title and
 * toolbar flag into the intent. init reads them back, sets up a WebViewUtil with this activity as
 * callback, and picks the loading path. Each fetch hands the returned string to
 * WebViewUtil.loadContent and calls onDialogEnd whether the request succeeds, errors or fails.
 */
package com.bradano.thirtymin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradano.action.base.ApiImpl;
import com.bradano.common.utils.WebViewUtil;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.thirtymin.R;
import com.bradano.common.base.BaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 加载网页的类
 */
public class WebViewActivity extends BaseActivity implements WebViewUtil.CallBack {


    private WebView mWebview;
    private String mWebTitle = "";
    private boolean mShowToolBar;//是否展示toobar

    /**
     * The extra keys written here, "url", "showToolBar" and "title", are the ones init reads.
     */
    public static void start(Context context, String title, String url, boolean showToolBar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showToolBar", showToolBar);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url) {
        start(context, title, url, true);
    }

    private WebViewUtil mWebViewUtil;

    @Override
    public void init() {
        mWebview = (WebView) findViewById(R.id.web);
        // Defaults to true when the extra is absent, so the toolbar shows unless the caller turns
        // it off.
        mShowToolBar = getIntent().getBooleanExtra("showToolBar", true);
        if (!mShowToolBar) {
            setNoTitleBar();
        }
        // A non-null url takes priority, and any "type" extra is then ignored.
        if (getIntent().getStringExtra("url") != null) {
            String url = getIntent().getStringExtra("url");
            // The title is null when the extra is missing, and setTopTitle then returns that null
            // as well.
            mWebTitle = getIntent().getStringExtra("title");
            mWebViewUtil = new WebViewUtil(this, mWebview);
            mWebViewUtil.setCallBack(this);
            mWebview.loadUrl(url);
            loadAagin();
            setTop_Title(mWebTitle);
        } else {
            loadAagin();
            String type = getIntent().getStringExtra("type");
            mWebTitle = getIntent().getStringExtra("title");
            setTop_Title(mWebTitle);
            mWebViewUtil = new WebViewUtil(this, mWebview);
            mWebViewUtil.setCallBack(this);
            // Type routing: null or "0" goes to getAbout, "4", "5" and "11" go to getArticle, and
            // any other value, such as "7", goes to getWebViewContent.
            if (type == null || type.equals("0")) {
                getAbout(type);
            } else if (type.equals("4") || type.equals("5") || type.equals("11")) {
                getArticle(type);
            } else {
                getWebViewContent(type);
            }

        }


    }

    private void getArticle(String type) {
        new ApiImpl(this).getArticle(type).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String action, Object response) {
                // The response is cast to String, so the API must deliver the page body as text.
                // It is rendered through WebViewUtil, not loaded as a URL.
                String content = (String) response;
                mWebViewUtil.loadContent(mWebview, content);
                onDialogEnd();
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                onDialogEnd();
            }
        });
    }

    private void getWebViewContent(String type) {
        onDialogStart();
        new ApiImpl(this).getArticleDefault(type).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String action, Object response) {
                String content = (String) response;
                mWebViewUtil.loadContent(mWebview, content);
                onDialogEnd();
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                onDialogEnd();
            }
        });
    }

    private void getAbout(String type) {
        onDialogStart();
        new ApiImpl(this).getWebContent(type).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String action, Object response) {
                String content = (String) response;
                mWebViewUtil.loadContent(mWebview, content);
                onDialogEnd();
            }

            @Override
            public void onError(String error) {
                onDialogEnd();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                onDialogEnd();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_webview_old;
    }

    @Override
    public String setTopTitle() {
        return mWebTitle;
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This applies only when the toolbar is hidden: reaching the fixed portal index address
        // closes the activity.
        if (!mShowToolBar && !TextUtils.isEmpty(url)) {
            if (url.contains("http://www.app-portal.example/portal/index/index.html")) {
                finish();
            }
        }
        // Returning false lets the WebView load every URL itself, including the one that triggered
        // finish.
        return false;
    }

    @Override
    public void loadData() {

    }
}
