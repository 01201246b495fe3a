/*
 * Provides a base screen for activities that sit inside a shared frame. onCreate loads a common
 * layout holding a toolbar title, a content container and a no-content panel, then inflates the
 * subclass layout into the container. It then calls the subclass hooks setTopTitle,
 * setOnLoadingAgainClickListener and init in that order. A Bundle under the key "data" travels
 * between screens through the openActivity methods and survives recreation through
 * onSaveInstanceState. Helpers cover the loading dialog, the network or empty-state panel, toasts,
 * keyboard hiding and fixed font scaling.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bradano.common.R;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.thirtymin.widget.dialog.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;

/**
 * 描述：基类Activity：
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /*子布局的父布局*/
    private LinearLayout main_layout;
    /*无内容（无网络）提示布局*/
    private View no_content_layout;
    /*标题布局*/
    private View common_title;
    /*重新加载*/
    private Button loading_again;
    /*无信息的文字提示*/
    private TextView NoContent_text;
    /**
     * These are found in init_title and exposed only through getters, so subclasses can fill the
     * right side of the toolbar.
     */
    private TextView right_title;
    private ImageView right_img2;


    /**
     * This is the default request code for openActivityForResult(Class, Bundle); the overloads
     * that take an int use the caller's code instead.
     */
    public final int REQUESTCODE = 12;

    /**
     * Holds the extras passed in under "data"; it is null when the starting intent had none and
     * nothing was saved.
     */
    public Bundle bundle;
    /* 加载进度框*/
    public LoadingDialog loading_dialog = null;
    /**
     * Set once in onCreate from the subclass hook; reload-button clicks are forwarded here, so a
     * null return leaves the button doing nothing.
     */
    private OnLoadingAgainClickListener onLoadingAgainClickListener;
    /*当前Activity*/
    public Activity activity;
    /**
     * This is the same string onDestroy passes to HttpUtil's cancelPendingRequests.
     */
    public String TAG = getClass().getSimpleName();


    /**
     * 初始化数据
     */
    public abstract void init();

    /**
     * 获取布局Layout资源
     *
     * @return 布局Layout资源id
     */
    public abstract int setLayout();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 信息重新加载
     */
    public abstract OnLoadingAgainClickListener setOnLoadingAgainClickListener();

    /**
     * 顶部标题
     */
    public abstract String setTopTitle();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means the system recreated the activity, so the copy stored by
        // onSaveInstanceState is used instead of the intent extra.
        if (savedInstanceState != null) {
            /*储存*/
            bundle = savedInstanceState.getBundle("data");
        } else {
            /*获取*/
            bundle = getIntent().getBundleExtra("data");
        }
        /*去除默认标题*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature above must be requested before setContentView on the next line,
        // because Android rejects window features requested after content is set.
        activity = BaseActivity.this;
        setContentView(R.layout.activity_baselayout);
        // setNoContentVisible and init_title use these views without null checks, so the shared
        // layout must keep these ids.
        main_layout = (LinearLayout) findViewById(R.id.main_layout);
        no_content_layout = findViewById(R.id.NoContent);
        common_title = findViewById(R.id.common_title);
        loading_again = (Button) findViewById(R.id.loading_again);
        NoContent_text = (TextView) findViewById(R.id.NoContent_text);
        loading_again.setOnClickListener(loadAgainListener);
        /*设置子界面的布局view*/
        View.inflate(this, setLayout(), main_layout);
        // init_title runs after the subclass layout is inflated and before init, so init can
        // already change the title or use getRight_title.
        init_title(setTopTitle());
        // The listener is stored before init runs, so a reload click is routed even while init's
        // work is still showing.
        onLoadingAgainClickListener = setOnLoadingAgainClickListener();
        /*初始化*/
        init();
        // This check runs last, so an offline state hides the container after init has set it up.
        checkNewWotrk();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When there is no bundle, nothing is written, and a recreated activity reads null back in
        // onCreate.
        if (bundle == null) {
            return;
        }
        /*储存*/
        outState.putBundle("data", bundle);
    }

    /**
     * 隐藏软键盘
     */
    public void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the call is skipped.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window, for example 0.5f to dim it behind a popup and
        // 1.0f to restore it; the attributes must be set back for the change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP work registered under the class's simple name (the same value as TAG),
        // dismisses any loading dialog, then replaces the content view with a plain layout.
        HttpUtil.getInstance().cancelPendingRequests(getClass().getSimpleName());
        onDialogEnd();
        setContentView(R.layout.text_no_content);
    }

    /**
     * 自定义监听
     */
    public OnLoadingAgainClickListener loadingAgainListener = new OnLoadingAgainClickListener() {
        // This ready-made listener just reruns loadData. Because it is a field, it exists before
        // onCreate, so a subclass can return it from setOnLoadingAgainClickListener.
        @Override
        public void onLoadAgain() {
            loadData();
        }
    };
    /**
     * 检查网络，无网络时显示提示
     */
    public void checkNewWotrk() {
        // This only switches to the no-content panel and never switches back; loadAagin handles
        // both directions.
        if (!SystemHelper.checkNewWork(this)) {
            setNoContentVisible(true);
        }
    }

    /**
     * 重新检查网络，切换无网络提示
     *
     */
    public void loadAagin() {
        // Rechecks connectivity and shows either the container or the panel, so calling it once
        // the network returns restores the content.
        if (SystemHelper.checkNewWork(this)) {
            setNoContentVisible(false);
        } else {
            setNoContentVisible(true);
        }
    }

    /**
     * Click handler for the reload button in the shared layout; it forwards to whatever listener
     * the subclass returned.
     */
    View.OnClickListener loadAgainListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onLoadingAgainClickListener != null) {
                onLoadingAgainClickListener.onLoadAgain();
            }
        }
    };

    /**
     * Left empty so subclasses can register the activity itself as a click listener and override
     * this.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 重新加载监听
     */
    public interface OnLoadingAgainClickListener {
        void onLoadAgain();
    }

	/*-----------------------------------------各种跳转页面------------------------------------------*/

    /**
     * 跳转的基础类
     *
     * @param c
     */
    public void openActivity(Class c) {
        // This is a plain launch with no extras, so a target built on these base classes gets a
        // null bundle.
        Intent intent = new Intent();
        intent.setClass(this, c);
        startActivity(intent);
    }

    /**
     * 跳转并传值的方法
     *
     * @param c
     * @param data
     */
    public void openActivity(Class<?> c, Bundle data) {
        Intent intent = new Intent(BaseActivity.this, c);
        // The key "data" is what onCreate reads back, so targets derived from these base classes
        // receive this bundle.
        if (data != null) {
            intent.putExtra("data", data);
        }
        startActivity(intent);
    }

    /**
     * 跳转并回传值的方法
     *
     * @param c
     * @param data
     */
    public void openActivityForResult(Class<?> c, Bundle data) {
        Intent intent = new Intent(BaseActivity.this, c);
        if (data != null) {
            intent.putExtra("data", data);
        }
        // The result comes back to onActivityResult with REQUESTCODE (12) as its request code.
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 跳转并回传值的方法
     */
    public void openActivityForResult(Class<?> c, int requestCode) {
        // This launch carries no extras, and the caller chooses the request code.
        Intent intent = new Intent(BaseActivity.this, c);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转并回传值的方法
     */
    public void openActivityForResult(Class<?> c, Bundle data, int requestCode) {
        Intent intent = new Intent(BaseActivity.this, c);
        if (data != null) {
            intent.putExtra("data", data);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 是否有网标识
     *
     * @param no_content 有无网络标识
     */
    public void setNoContentVisible(boolean no_content) {
        // After each call, exactly one of the content container and the no-content panel is
        // visible.
        if (no_content) {
            main_layout.setVisibility(View.GONE);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 当前页面的无网络连接标识
     *
     * @param no_content  有无数据
     * @param NoContent_s 显示的文字
     */
    public void setNoContentVisible(boolean no_content, String NoContent_s) {
        if (no_content) {
            main_layout.setVisibility(View.GONE);
            // The text is changed only when the panel is shown; hiding it keeps the previous text.
            NoContent_text.setText(NoContent_s);
            no_content_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            no_content_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 不设置标题栏（如框架布局页面等）
     */
    public void setNoTitleBar() {
        // The title view is hidden only if the shared layout contains it.
        if (common_title != null) {
            common_title.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载对话框，6秒后自动关闭
     */
    public void onDialogStart() {
        // Each call closes any current dialog, then creates a new one and replaces the field, so
        // onDialogEnd() only reaches the latest one. The delayed task reads the field when it runs
        // after 6000 ms, so it closes whichever dialog is current at that moment.
        onDialogEnd();
        loading_dialog = new LoadingDialog(this);
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading_dialog != null && loading_dialog.isShowing()) {
                    loading_dialog.dismiss();
                }
            }
        }, 6 * 1000);
    }

    /**
     * 显示加载对话框，n为0时不自动关闭
     */
    public void onDialogStart(int n) {
        // Works like onDialogStart(), except that n == 0 leaves the dialog open until onDialogEnd.
        // Any other value, for example 3 or -1, still schedules the fixed 6000 ms auto close.
        onDialogEnd();
        loading_dialog = new LoadingDialog(this);
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();
        if (n != 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loading_dialog != null && loading_dialog.isShowing()) {
                        loading_dialog.dismiss();
                    }
                }
            }, 6 * 1000);
        }

    }

    /**
     * 结束对话框
     */
    public void onDialogEnd() {
        // The dialog is dismissed but its reference is kept, so a pending delayed task finds
        // isShowing false and does nothing.
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
    }

    /**
     * 使用默认配置，使字体大小不随系统设置改变
     */
    @Override
    public Resources getResources() {
        // Each call resets the Resources configuration to defaults, which sets fontScale back to
        // 1, so text sizes ignore the system font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    /**
     * 监听系统设置变化，字体缩放非默认值时恢复默认配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the user changes the font scale, getResources resets it to the default before super
        // handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 加载对话框
     */
    public static LoadingDialog loadingDialog(Context context, String text) {
        // Builds a dialog without showing it. The caller must show and dismiss it, and because
        // loading_dialog does not track it, onDialogEnd never closes it.
        LoadingDialog loading_dialog = new LoadingDialog(context);
        loading_dialog.setText(text);
        return loading_dialog;
    }


    /**
     * toast的公共方法
     */
    public static void showToast(Context context, String toast) {
        // A null context or null text skips the toast silently.
        if (context != null && toast != null) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String toast) {
        if (toast != null) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the screen with MyUtil's animation and returns false
                // without calling super, so Android's default back handling is not run.
                MyUtil.FinishWithAnim(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Assigned in init_title from the shared layout; the setter only replaces this reference, not
     * the view in the layout.
     */
    private Toolbar activity_main_toolbar;

    public Toolbar getActivity_main_toolbar() {
        return activity_main_toolbar;
    }

    public void setActivity_main_toolbar(Toolbar activity_main_toolbar) {
        this.activity_main_toolbar = activity_main_toolbar;
    }

    public TextView getRight_title() {
        return right_title;
    }

    public ImageView getRight_img() {
        return right_img2;
    }

    private void init_title(String top_title_s) {
        activity_main_toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        top_title = (TextView) findViewById(R.id.top_title);
        right_title = (TextView) findViewById(R.id.right_title);
        right_img2 = (ImageView) findViewById(R.id.right_img2);
        // The navigation icon closes the screen with the same animation as the back key.
        activity_main_toolbar.setNavigationIcon(R.drawable.back_icon);
        activity_main_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FinishActWhitAnim();
            }
        });

        top_title.setText(top_title_s);
    }

    /**
     * *改变标题
     */
    public void setTop_Title(String top_title_s) {
        // top_title is assigned in init_title during onCreate, so this works only after onCreate
        // has run.
        top_title.setText(top_title_s);
    }

    public void setBackIconGone() {
        // Clearing both the icon and the listener removes the back button and its click action
        // together.
        activity_main_toolbar.setNavigationIcon(null);
        activity_main_toolbar.setNavigationOnClickListener(null);
    }

    public TextView top_title;

    /**
     * 带动画关闭当前页面
     */
    public void FinishActWhitAnim() {
        MyUtil.FinishWithAnim(activity);
    }

    /**
     * 按包名和类名打开指定页面
     */
    public void OpenActivity(String mpackageName, String mName) {
        // Builds an explicit component from package and class names; unlike openActivity, it
        // passes no "data" bundle.
        Intent intent = new Intent();
        intent.setClassName(mpackageName, mName);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
