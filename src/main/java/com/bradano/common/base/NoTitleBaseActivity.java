/*
 * Provides a base screen for activities that supply their entire content. onCreate reads the
 * "data" bundle from saved state or from the intent, inflates the subclass layout as the whole
 * content view, and then calls init. The same "data" key links the openActivity helpers to
 * onCreate and onSaveInstanceState, so data passed between screens survives recreation. Toolbar
 * views are looked up lazily because the content comes only from the subclass layout. Helpers
 * cover the loading dialog, fragment add and hide, toasts, the keyboard and permission results.
 */
package com.bradano.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradano.common.R;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.thirtymin.widget.dialog.LoadingDialog;
import com.bradano.httpapi.http.HttpUtil;

/**
 * 描述：基类BaseActivity
 */
public abstract class NoTitleBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This is the request code used by openActivityForResult(Class, Bundle).
     */
    public final int REQUESTCODE = 12;
    /*activity传递的值（用savedInstanceState保存代替,处理activity被系统回收时数据丢失的问题）*/
    private Bundle bundle;
    /* 加载进度框*/
    public LoadingDialog loading_dialog = null;

    /**
     * This is the same string onDestroy passes to HttpUtil's cancelPendingRequests.
     */
    public String TAG = getClass().getSimpleName();
    /*自定义信息重新加载监听*/
    private NoTitleBaseActivity.OnLoadingAgainClickListener onLoadingAgainClickListener;
    /*当前Activity*/
    public Activity activity;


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


    public interface OnLoadingAgainClickListener {
        void onLoadAgain();
    }

    /**
     * 保存传递的数据，防止Activity被系统回收后丢失
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When there is no bundle, nothing is stored, and a recreated activity reads null back in
        // onCreate.
        if (bundle == null) {
            return;
        }
        /*储存*/
        outState.putBundle("data", bundle);
    }

    /*获取*/
    public Bundle getBundle() {
        // Subclasses read the passed data through this getter because the field is private; it
        // returns null when neither the intent nor saved state held "data".
        return bundle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means recreation, so the copy stored by onSaveInstanceState is preferred
        // over the intent extra.
        if (savedInstanceState != null) {
            /*储存*/
            bundle = savedInstanceState.getBundle("data");
        } else {
            /*获取*/
            bundle = getIntent().getBundleExtra("data");
        }
        /*去除默认标题*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The subclass layout is inflated with no parent and becomes the full content view, so
        // toolbar and title views exist only if the subclass layout contains them.
        activity = NoTitleBaseActivity.this;
        /*设置子界面的布局view*/
        setContentView(View.inflate(this, setLayout(), null));
        /*初始化*/
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP work registered under the class's simple name, dismisses any loading
        // dialog, then swaps in a plain layout.
        HttpUtil.getInstance().cancelPendingRequests(getClass().getSimpleName());
        onDialogEnd();
        setContentView(R.layout.text_no_content);
    }

    /**
     * 自定义监听
     */
    public NoTitleBaseActivity.OnLoadingAgainClickListener loadingAgainListener = new NoTitleBaseActivity.OnLoadingAgainClickListener() {
        // This ready-made listener just reruns the subclass's loadData.
        @Override
        public void onLoadAgain() {
            loadData();
        }
    };


    /**
     * 显示加载对话框
     */
    public void onDialogStart() {
        // There is no automatic timeout here; the dialog stays until onDialogEnd(). A second call
        // dismisses the earlier dialog before showing a new one.
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
        loading_dialog = new LoadingDialog(this);
        loading_dialog.setText(getString(R.string.dialog_loading));
        loading_dialog.show();
    }


    /**
     * 结束对话框
     */
    public void onDialogEnd() {
        if (loading_dialog != null) {
            loading_dialog.dismiss();
        }
    }

    /**
     * 使用默认配置，使字体大小不随系统设置改变
     */
    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, keeping fontScale at 1 whatever the
        // system font setting is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    /**
     * 加载对话框
     */
    public static LoadingDialog loadingDialog(Context context, String text) {
        // The returned dialog is neither shown nor tracked by loading_dialog, so the caller must
        // show and dismiss it.
        LoadingDialog loading_dialog = new LoadingDialog(context);
        loading_dialog.setText(text);
        return loading_dialog;
    }


    public void showToast(String toast) {
        // Null text skips the toast silently.
        if (toast != null) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes with MyUtil's animation and returns false without calling
                // super, so Android's default back handling is not run.
                MyUtil.FinishWithAnim(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These stay null until a lookup assigns them.
     */
    private Toolbar activity_main_toolbar;
    private TextView right_title;


    public TextView getRight_title() {
        return right_title;
    }

    private void init_title(String top_title_s) {
        activity_main_toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        top_title = (TextView) findViewById(R.id.top_title);
        right_title = (TextView) findViewById(R.id.right_title);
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
        // The view is looked up only on first use, since the id exists only if the subclass layout
        // contains it.
        if (top_title == null) {
            top_title = (TextView) findViewById(R.id.top_title);
        }
        top_title.setText(top_title_s);
    }

    public void setBackIconGone() {
        // The same lazy lookup is used as for the title; clearing both the icon and the listener
        // removes the back button and its action.
        if (activity_main_toolbar == null) {
            activity_main_toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        }
        activity_main_toolbar.setNavigationIcon(null);
        activity_main_toolbar.setNavigationOnClickListener(null);
    }

    TextView top_title;

    public void FinishActWhitAnim() {
        MyUtil.FinishWithAnim(activity);
    }

    @Override
    public void onClick(View view) {
        if (onLoadingAgainClickListener != null) {
            onLoadingAgainClickListener.onLoadAgain();
        }
    }

    /**
     * 添加fragment
     *
     * @param containerViewId 父布局id
     * @param fragment(Fragment)    fragment
     */
    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        // commitAllowingStateLoss lets the transaction commit even after onSaveInstanceState,
        // where commit would throw, at the cost that the change can be lost if the activity is
        // recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏全部fragment解决fragment重叠问题
     */
    public void hideAllFragment(Fragment[] fragmentArray) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // All fragments are hidden in one transaction, and null entries are skipped, so an array
        // holding fragments not yet created still works.
        for (int i = 0; i < fragmentArray.length; i++) {
            if (fragmentArray[i] != null) {
                fragmentTransaction.hide(fragmentArray[i]);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, for example 0.5f to dim it and 1.0f to restore it;
        // the attributes must be set back to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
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
     * 跳转的基础类
     *
     * @param c
     */
    public void openActivity(Class c) {
        // This is a plain launch with no extras, so the target's bundle is null.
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
        Intent intent = new Intent(NoTitleBaseActivity.this, c);
        // The key "data" is what onCreate reads back in targets derived from these base classes.
        if (data != null) {
            intent.putExtra("data", data);
        }
        startActivity(intent);
    }

    /**
     * 跳转并回传值的方法
     * @param c
     * @param data
     */
    public void openActivityForResult(Class<?> c, Bundle data) {
        Intent intent = new Intent(NoTitleBaseActivity.this, c);
        if (data != null) {
            intent.putExtra("data", data);
        }
        // The result returns to onActivityResult with REQUESTCODE (12).
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are passed unchanged to the PermissionsManager singleton, and
        // requestCode is not used.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
