/*
 * Settings screen that lists menu entries, routes each tap by its type key, and checks the server
 * for a newer app version. The adapter calls back into onMenuClick, which opens web pages, the
 * delete-account or login screen, a logout confirmation, or the version check. The version check
 * stores the download path in mUrl and, when the server's code is higher than mVersionCode, shows
 * a dialog whose buttons start the download or the install from that path. The request
 * subscription and the download subscription are both stopped in onDestroy.
 */
package com.bradano.thirtymin.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradano.action.bean.MenuEntity;
import com.bradano.common.newcode.net.http.HttpUtils;
import com.bradano.common.newcode.net.request.RequestMap;
import com.bradano.common.newcode.net.transformer.DefaultTransformer;
import com.bradano.common.newcode.utils.DialogUtils;
import com.bradano.common.newcode.utils.Tools;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.decoration.NormalLLRVDecoration;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.activity.WebViewActivity;
import com.bradano.thirtymin.adapter.MenuRVAdapter;
import com.bradano.thirtymin.base.BaseActivity;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.bean.VersionsUpdateBean;
import com.bradano.thirtymin.businessmodule.download.ProgressButton;
import com.bradano.thirtymin.netapi.NetApi;
import com.bradano.thirtymin.utils.DownloadUtils;
import com.bradano.thirtymin.utils.LoginUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnActionCallback so that MenuRVAdapter can report the type key of a tapped entry to
 * onMenuClick.
 */
public class SettingActivity extends BaseActivity implements MenuRVAdapter.OnActionCallback {
    /**
     * Type keys stored in each MenuEntity and compared with TextUtils.equals in onMenuClick.
     */
    private final String HELP_CENTER = "HELP_CENTER";
    private final String LICENCE_ANNOUNCE = "LICENCE_ANNOUNCE";
    private final String PLATFORM_DESCRIBE = "PLATFORM_DESCRIBE";
    private final String ABOUT = "ABOUT";
    private final String UPDATE = "UPDATE";
    private final String SERVICE_PROTOCOL = "SERVICE_PROTOCOL";
    private final String PRIVACY_POLICY = "PRIVACY_POLICY";
    private final String DELETE_ACCOUNT = "DELETE_ACCOUNT";
    private final String LOGOUT = "LogOut";

    private RecyclerView rv;
    private MenuRVAdapter menuRVAdapter;
    /**
     * Installed version code, read once in init and compared with the server's version_code.
     */
    private int mVersionCode;
    /**
     * Latest download subscription, replaced on each start or retry, and stopped in onDestroy
     * because it is never added to mCompositeDisposable.
     */
    private Disposable disposable;
    /**
     * Holds the version-check request subscription; it stays null until the first check.
     */
    CompositeDisposable mCompositeDisposable;
    /**
     * File path from the most recent version response; both the download and the install handlers
     * read it.
     */
    private String mUrl;

    @Override
    public String setTopTitle() {
        return getString(R.string.setting);
    }

    @Override
    public void init() {
        // Read before any menu tap, so the comparison in getVersionsInfo never sees an unset code.
        mVersionCode = Tools.INSTANCE.getVersionCode(this);
        rv = (RecyclerView) findViewById(R.id.rv);
        loadAagin();
        loadData();
    }

    @Override
    public void loadData() {
        // Vertical list with a divider of spacing_line height in the Bg_gray colour between rows.
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.addItemDecoration(new NormalLLRVDecoration(getResources().getDimensionPixelSize(R.dimen.spacing_line),
                new ColorDrawable(ContextCompat.getColor(this, R.color.Bg_gray))));

        // Fixed order of entries; the logout entry is appended only for a logged-in user, so a
        // logged-out user sees six rows.
        List<MenuEntity> list = new ArrayList<>();
        list.add(new MenuEntity(getString(R.string.helper_center), HELP_CENTER));
        list.add(new MenuEntity(getString(R.string.Copyright_notice), LICENCE_ANNOUNCE));
        list.add(new MenuEntity(getString(R.string.check_updata), UPDATE));
        list.add(new MenuEntity(getString(R.string.service_protocol), SERVICE_PROTOCOL));
        list.add(new MenuEntity(getString(R.string.privacy_policy), PRIVACY_POLICY));
        list.add(new MenuEntity("注销账号", DELETE_ACCOUNT));
        if (LoginUtil.isLogin(this)) {
            list.add(new MenuEntity(getString(R.string.logout), LOGOUT));
        }
        // This activity is passed as the click callback, so taps come back through onMenuClick.
        menuRVAdapter = new MenuRVAdapter(this, R.layout.item_menu, list, this);
        rv.setAdapter(menuRVAdapter);
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onMenuClick(String type) {
        // One Intent is reused by every branch; each web branch targets WebViewActivity with a
        // "type" string extra and a matching title.
        Intent intent = new Intent();
        if (TextUtils.equals(type, HELP_CENTER)) {
            intent.putExtra("title", getString(R.string.helper_center));
            intent.putExtra("type", "2");
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(type, LICENCE_ANNOUNCE)) {
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("type", "3");
            intent.putExtra("title", getString(R.string.Copyright_notice));
            startActivity(intent);
        } else if (TextUtils.equals(type, SERVICE_PROTOCOL)) {
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("type", "4");
            intent.putExtra("title", getString(R.string.service_protocol));
            startActivity(intent);
        } else if (TextUtils.equals(type, PRIVACY_POLICY)) {
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("type", "5");
            intent.putExtra("title", getString(R.string.privacy_policy));
            startActivity(intent);
        } else if (TextUtils.equals(type, DELETE_ACCOUNT)) {
            // Deleting an account needs a session, so a logged-out user is sent to the login
            // screen instead.
            if (!LoginUtil.isLogin(activity)) {
                openActivity(LoginActivity.class);
            } else {
                intent.setClass(this, DeleteAccountActivity.class);
                startActivity(intent);
            }
        } else if (TextUtils.equals(type, ABOUT)) {
            // The about entry has no action.
        } else if (TextUtils.equals(type, LOGOUT)) {
            // The lambda runs only when the user confirms; its callback type needs a return value,
            // which is why it ends with null.
            DialogUtils.INSTANCE.showDefaultDialog(this, "是否退出登录？", () -> {
                // Login state is cleared in three places: LoginUtil, the stored "userid"
                // preference and the static BaseApplication.user_id.
                LoginUtil.Logout(this);
                new ShareUtil(this).SetContent("userid", "");
                BaseApplication.user_id = "";
                showToast("退出成功");
                // Rebuilds the menu without the logout entry and hands it to the adapter before
                // the screen closes.
                List<MenuEntity> list = new ArrayList<>();
                list.add(new MenuEntity(getString(R.string.helper_center), HELP_CENTER));
                list.add(new MenuEntity(getString(R.string.Copyright_notice), LICENCE_ANNOUNCE));
                list.add(new MenuEntity(getString(R.string.check_updata), UPDATE));
                list.add(new MenuEntity(getString(R.string.service_protocol), SERVICE_PROTOCOL));
                list.add(new MenuEntity(getString(R.string.privacy_policy), PRIVACY_POLICY));
                list.add(new MenuEntity("注销账号", DELETE_ACCOUNT));
                menuRVAdapter.setDatas(list);
                finish();

                return null;
            });
        } else if (TextUtils.equals(type, UPDATE)) {
            getVersionsInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the version-check subscription so its callbacks cannot show toasts or dialogs
        // after the activity is gone.
        unSubscribe();
        if (disposable != null) {
            DownloadUtils.Companion.getInstance().stopDownload(disposable);
        }
    }

    private void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    private void addSubscribe(Disposable disposable) {
        // Created lazily on the first subscription; clear() in unSubscribe keeps it reusable.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @SuppressLint("CheckResult")
    private void getVersionsInfo() {
        // The signed request map goes through DefaultTransformer; the first lambda handles the
        // response and the second shows a failure toast.
        addSubscribe(HttpUtils.Companion.getInstance(this).getRetofitClinet().builder(NetApi.class)
                .versionsUpdate(new RequestMap().sign())
                .compose(new DefaultTransformer<>())
                .subscribe(versionsUpdateBean -> {
                    // A null response produces no message at all.
                    if (versionsUpdateBean != null) {
                        // With RxJava 2 lambda subscribers, a version_code that cannot be parsed
                        // makes the error lambda run, so the user sees the failure toast.
                        int version_nume = Integer.parseInt(versionsUpdateBean.getVersion_code());
                        // Stored even when no update is offered, so mUrl always reflects the last
                        // successful response.
                        mUrl = versionsUpdateBean.getFile_path();
                        // For example, server code 12 against an installed 11 opens the dialog,
                        // while 11 against 11 shows the up-to-date toast.
                        if (version_nume > mVersionCode) {
                            List<VersionsUpdateBean.ContentBean> contents = versionsUpdateBean.getContent();
                            List<String> list = new ArrayList<>();
                            if (contents.size() > 0) {
                                for (VersionsUpdateBean.ContentBean entity : contents) {
                                    list.add(entity.getValue());
                                }
                            }
                            showVersionsUpdateDialog(list);
                        } else {
                            showToast("已是最新版本！");
                        }
                    }
                }, throwable -> {
                    showToast("检查更新失败，请稍后重试");
                }));
    }

    /**
     * Builds the update dialog from the change notes; the confirm button starts the download and
     * the progress button then takes over.
     */
    private void showVersionsUpdateDialog(List<String> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_versions_update, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through the cancel button.
        builder.setCancelable(false);
        LinearLayoutCompat ll_content = view.findViewById(R.id.ll_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        ProgressButton progressButton = view.findViewById(R.id.progress_button);
        // Starts in the choice state: cancel and confirm are visible and the progress button is
        // hidden until a download begins.
        tv_cancel.setVisibility(View.VISIBLE);
        tv_confirm.setVisibility(View.VISIBLE);
        progressButton.setVisibility(View.GONE);
        // Each note becomes its own numbered row, for example "1. " followed by the first note,
        // with a top margin of 12 pixels.
        for (int i = 0; i < list.size(); i++) {
            String content = (i + 1) + ". " + list.get(i);
            AppCompatTextView textView = new AppCompatTextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
            textView.setText(content);
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 12;
            textView.setLayoutParams(layoutParams);
            ll_content.addView(textView);
        }

        // Created before the listeners are set so the cancel lambda can capture the dialog.
        AlertDialog dialog = builder.create();
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        progressButton.setOnClickListener(v -> {
            // Acts on the button's current text: the retry label restarts the download and stores
            // the new subscription, and the install label installs from mUrl; any other text does
            // nothing.
            switch (progressButton.getText().toString()) {
                case "重试":
                    disposable = DownloadUtils.Companion.getInstance().startDownload(SettingActivity.this, mUrl, progressButton);
                    break;
                case "安装":
                    DownloadUtils.Companion.getInstance().installApk(SettingActivity.this, mUrl);
                    break;
            }
        });
        tv_confirm.setOnClickListener(v -> {
            // Both storage permissions must already be granted, and then the network is checked,
            // before anything is downloaded.
            if (PermissionsManager.getInstance().hasAllPermissions(SettingActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                if (SystemHelper.checkNewWork(this)) {
                    // Swaps the two buttons for the progress button, which DownloadUtils receives
                    // to show progress.
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    progressButton.setVisibility(View.VISIBLE);
                    disposable = DownloadUtils.Companion.getInstance().startDownload(SettingActivity.this, mUrl, progressButton);
                } else {
                    Toast.makeText(SettingActivity.this, "请检查您的网络状况", Toast.LENGTH_LONG).show();
                }
            } else {
                // onGranted does nothing, so after granting the user has to tap confirm again to
                // start the download.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(SettingActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(SettingActivity.this, "请在设置中打开读取手机存储权限！",Toast.LENGTH_LONG).show();
                    }
                });
            }

        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so that PermissionsManager can call the pending
        // PermissionsResultAction.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

}
