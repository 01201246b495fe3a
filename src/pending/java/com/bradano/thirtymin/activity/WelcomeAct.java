/*
 * Splash screen that shows a welcome image, asks for location, phone-state and storage
 * permissions, starts push, and counts down three seconds before it opens MainActivity and
 * finishes. The countdown is a runnable posted once a second on handler. It only counts while
 * shouldLoading is true, so a denied or missing permission holds the splash in place.
 * isRequestingPermission is set in onCreate when the first request is pending and cleared in
 * onRequestPermissionsResult. Until it is cleared, onResume skips checkAPPPermission. Once it is
 * cleared, every resume re-checks READ_PHONE_STATE, which either starts location, shows a settings
 * dialog or asks again. Tapping the countdown label skips straight to MainActivity.
 */
package com.bradano.thirtymin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.ToastUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.popwindow.MessageDialog;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.service.MyPushManager;
import com.bradano.thirtymin.utils.GetLocationHelper;
import com.bradano.thirtymin.utils.ShareUtil;

import java.io.File;

/**
 * Implements OnClickListener only for the skip label, time_ship_tv.
 */
public class WelcomeAct extends Activity implements View.OnClickListener {
    private View content_view;
    private ImageView welcomeImage;
    private TextView time_ship_tv;

    ShareUtil shareUtil;

    /**
     * Seconds left on the countdown. The runnable decrements it once a tick and opens MainActivity
     * when it reaches 0.
     */
    int times=3;
    private boolean isShipAnim = false;
    /**
     * Gate for the countdown. While it is false, the runnable keeps rescheduling itself without
     * decrementing times.
     */
    private boolean shouldLoading = true;
    /**
     * True while the initial permission request has not been answered yet.
     */
    private boolean isRequestingPermission = false;

    private String SHORTCUT_ID_SEARCH;
    private MessageDialog messageDialog;

    GetLocationHelper getLocationHelper;
    /**
     * Stores each location fix on the helper itself. It is registered in init_location and removed
     * in onDestroy.
     */
    private GetLocationHelper.MyReceiveLocationListener myReceiveLocationListener = new GetLocationHelper.MyReceiveLocationListener() {
        @Override
        public void onGetLocation(BDLocation bdLocation) {
            getLocationHelper.setMyBDlocations(bdLocation);
        }
    };
    /**
     * Shared callback for both permission requests. A grant resumes the countdown and closes the
     * settings dialog if it is showing; a denial pauses the countdown and shows a toast.
     */
    PermissionsResultAction permissionsResultAction = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            shouldLoading = true;
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            MyLog.logResponse("同意");
        }

        @Override
        public void onDenied(String permission) {
            shouldLoading = false;
            ToastUtil.showToast(WelcomeAct.this, "请授权APP使用您的位置信息");
            MyLog.logResponse("拒绝");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launcher theme is set before super.onCreate so it is in effect when the window and
        // content view are created.
        setTheme(R.style.LauncherTheme);
        super.onCreate(savedInstanceState);
        shareUtil=new ShareUtil(this);
        setContentView(R.layout.act_welcome);
        initView();
        // A welcome.jpg in the app's photo folder on external storage is shown if it exists;
        // otherwise the URL stored under welcome_ad is loaded. Both paths use the bundled
        // welcome_page drawable as placeholder and on error, with a 300 ms cross-fade.
        String path = Environment.getExternalStorageDirectory() + File.separator + BaseApplication.Program_Name + File.separator
                + "photo" + File.separator + "welcome.jpg";
        File file=new File(path);
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        if(file.exists()){
            Glide.with(this).load(new File(path))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.welcome_page)
                            .error(R.drawable.welcome_page)
                    )
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(welcomeImage);
        }else {
            String url=shareUtil.GetContent("welcome_ad");
            Glide.with(this).load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.welcome_page)
                            .error(R.drawable.welcome_page)
                    )
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(welcomeImage);
        }
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        // Read before the request is made. It is true only when READ_PHONE_STATE is missing, which
        // keeps onResume from running its own check while the system prompt is up.
        isRequestingPermission = !PermissionsManager.getInstance().hasPermission(WelcomeAct.this, "android.permission.READ_PHONE_STATE");
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(WelcomeAct.this, permissions, permissionsResultAction);
        // Push setup runs whatever the permission outcome is.
        MyPushManager.initPush(this);
        MyLog.logResponse("Jpush  RegisterId>>>>>>>>>>>>>"+MyPushManager.getRegistrationID(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume while no request is pending, so coming back from the settings
        // screen re-evaluates the permission and can restart the countdown.
        if (!isRequestingPermission) {
            checkAPPPermission("android.permission.READ_PHONE_STATE");
        }
    }
    /**
     * Called from checkAPPPermission each time it finds READ_PHONE_STATE granted.
     */
    private void init_location() {
        getLocationHelper = GetLocationHelper.getInstance(this, "0");
        getLocationHelper.addLocationListener(myReceiveLocationListener);
        getLocationHelper.startGetLocation();
    }

    /**
     * Granted: resume the countdown and start location. Missing with no rationale to show: pause
     * the countdown and show a dialog whose confirm opens the app's system settings page and whose
     * cancel closes the splash. Missing with a rationale: request location and phone-state
     * permissions again through permissionsResultAction.
     */
    private void checkAPPPermission(String permission) {
        final String PermissionsNote = "请允许APP读取您的手机状态权限。";
        boolean b = PermissionsManager.getInstance().hasPermission(WelcomeAct.this, permission);
        if (b) {
            shouldLoading = true;
            MyLog.logResponse("有权限");
            init_location();
        } else {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    "android.permission.READ_PHONE_STATE");
            if (!shouldShowRequestPermissionRationale) {
                MyLog.logResponse("快去申请");
                shouldLoading = false;
                // The dialog is built once and reused, so later resumes only show it again with
                // the same listeners.
                if (messageDialog == null) {
                    messageDialog = new MessageDialog(WelcomeAct.this);
                    messageDialog.setTitle("暂无权限");
                    messageDialog.setMessage(PermissionsNote);
                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API 9 and later open the application details settings action with a
                            // package: URI. Older versions open the settings app's
                            // InstalledAppDetails component directly, passing the package name as
                            // an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(intent);
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageDialog.dismiss();
                            finish();
                        }
                    });
                    messageDialog.show();
                } else {
                    messageDialog.show();
                }
            } else {
                MyLog.logResponse("申请一下");
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.READ_PHONE_STATE"};
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, permissionsResultAction);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Clearing the flag lets the next onResume run checkAPPPermission. The result then goes to
        // PermissionsManager, the object the request calls registered permissionsResultAction
        // with.
        isRequestingPermission = false;
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void initView() {
        content_view=findViewById(R.id.cl_payment_type);
        time_ship_tv=(TextView)findViewById(R.id.time_ship_tv);
        welcomeImage=(ImageView)findViewById(R.id.image);
        // Shows the starting value, 3s, before the first tick.
        time_ship_tv.setText(times+"s");
        time_ship_tv.setOnClickListener(this);
        // Fades the content view from half to full opacity over 2 seconds and keeps the end state;
        // the listener callbacks do nothing.
        AlphaAnimation animationSet = new AlphaAnimation(0.5f, 1);
        animationSet.setDuration(2000);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content_view.setAnimation(animationSet);
        // The first tick comes after one second. With times at 3 and loading allowed, the ticks
        // show 2s and then 1s, and the third opens MainActivity about three seconds after start.
        handler.postDelayed(runnable, 1000);
    }

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // While loading is blocked, the tick reposts without counting down. The label freezes
            // and continues from the same value once shouldLoading turns true.
            if(shouldLoading){
                times--;
                if(times==0){
                    OpenActivity();
                }else if(times>0){
                    time_ship_tv.setText(times+"s");
                    handler.postDelayed(this, 1000);
                }
            }else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Main-thread Handler used only to post the countdown runnable; handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Opens MainActivity, sets isFirstRun to true in the share preferences, and finishes so that
     * back does not return to the splash. The flag is read with a default of false, so it is
     * written only the first time through.
     */
    private void OpenActivity() {
        SharedPreferences share = getSharedPreferences("share", 0);
        boolean isFirstRun = share.getBoolean("isFirstRun", false);
        SharedPreferences.Editor edit = share.edit();
        MyUtil.OpenActivityWithAnim(WelcomeAct.this,
                new Intent(WelcomeAct.this, MainActivity.class));
        if (!isFirstRun) {
            // 一进来就没有，后来就有了
            edit.putBoolean("isFirstRun", true);
            // commit writes synchronously, so the flag is stored before finish runs.
            edit.commit();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending countdown tick so none runs after the activity is gone. The location
        // listener is detached only if init_location ran.
        handler.removeCallbacks(runnable);
        if(getLocationHelper!=null){
            getLocationHelper.removeLocationListener(myReceiveLocationListener);
        }
    }

    @Override
    public void onClick(View view) {
        // With times at -1, any tick that still runs decrements it to -2 and matches neither
        // branch. That tick neither opens MainActivity a second time nor reposts.
        times=-1;
        OpenActivity();
    }
}
