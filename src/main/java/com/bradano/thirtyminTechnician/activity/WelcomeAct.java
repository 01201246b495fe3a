/*
 * Runs the splash screen: it shows a welcome image, asks for location and phone-state permissions,
 * starts push setup and counts down three seconds before opening LoginActivity. A Handler-posted
 * runnable ticks once a second and counts only while shouldLoading is true. The permission
 * callbacks and checkAPPPermission set that flag, so the countdown pauses while READ_PHONE_STATE
 * is missing. isRequestingPermission keeps onResume from re-checking while the first system
 * request is still open, and tapping the timer text skips the rest of the countdown.
 */
package com.bradano.thirtyminTechnician.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bradano.common.utils.MyLog;
import com.bradano.common.utils.MyUtil;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.common.utils.permissions.PermissionsResultAction;
import com.bradano.common.weiget.popwindow.MessageDialog;
import com.bradano.thirtyminTechnician.R;
import com.bradano.thirtyminTechnician.service.MyPushManager;
import com.bradano.thirtyminTechnician.utils.TechnicianShareUtil;

import java.io.File;

/**
 * 欢迎页
 *
 */
public class WelcomeAct extends Activity implements View.OnClickListener {
    private TextView time_ship_tv;
    private View content_view;
    private ImageView welcomeImage;
    private MessageDialog messageDialog;
    TechnicianShareUtil shareUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        setTheme(R.style.LauncherTheme);
        super.onCreate(savedInstanceState);
        shareUtil=new TechnicianShareUtil(this);
        setContentView(R.layout.act_welcome_technician);
        initView();
        String sdpath = Environment.getExternalStorageDirectory() + File.separator
                + "technician" + File.separator + "photo" + File.separator + "welcome_technician.jpg";
        File mfile = new File(sdpath);
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        // A cached image on external storage is preferred; otherwise the URL saved under
        // "welcome_ad" is loaded. Both fall back to welcome_page and cross-fade over 300 ms.
        if (mfile.exists()) {
            Glide.with(this)
                    .load(new File(sdpath))
                    .apply(new RequestOptions().placeholder(R.drawable.welcome_page).error(R.drawable.welcome_page))
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(welcomeImage);

        } else {
            String logUrl = shareUtil.GetContent("welcome_ad");
            Glide.with(this)
                    .load(logUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.welcome_page).error(R.drawable.welcome_page))
                    .transition(DrawableTransitionOptions.with(factory))
                    .into(welcomeImage);
        }
        String[] permissionsLd = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
        };
        // Only READ_PHONE_STATE gates the countdown, so only its absence marks a request as
        // pending. onResume, which runs right after onCreate, then skips its check until the
        // result arrives.
        isRequestingPermission = !PermissionsManager.getInstance().hasPermission(this, Manifest.permission.READ_PHONE_STATE);
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissionsLd, permissionsResultAction);
        WelcomeAD();
        MyPushManager.initPush(getApplicationContext());
        MyLog.logResponse("Jpush  RegisterId>>>>>>>>>>>>>" +MyPushManager.getRegistrationID(this) );
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume while no request is pending, so coming back from the settings
        // screen re-evaluates the permission.
        String imeiPermision = Manifest.permission.READ_PHONE_STATE;
        if (!isRequestingPermission) {
            checkAPPPermission(imeiPermision);
        }
    }

    /**
     * Decides whether the countdown may run. If the permission is granted, the countdown goes on.
     * If the system still wants a rationale shown, the permission is requested again. Otherwise,
     * for example after "don't ask again", the countdown stops and a dialog offers the app's
     * settings page or quitting.
     */
    private void checkAPPPermission(String imeiPermision) {
        if (PermissionsManager.getInstance().hasPermission(this, imeiPermision)) {
            shouldLoading = true;
            MyLog.logResponse("有权限");
        } else {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
            if (shouldShowRequestPermissionRationale) {
                MyLog.logResponse("申请一下");
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionsResultAction);
            } else {
                MyLog.logResponse("快去申请");
                shouldLoading = false;
                // The dialog is built once and reused, so repeated resumes do not stack new
                // dialogs.
                if (messageDialog == null) {
                    messageDialog = new MessageDialog(this);
                    messageDialog.setTitle("暂无权限");
                    messageDialog.setMessage("请允许APP读取您的手机状态权限。");

                    messageDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //系统权限管理页面
                            Intent intent = new Intent();

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API 9 and above open the app's details page by package URI, while
                            // older releases use the legacy settings component with the package
                            // passed as an extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
            }
        }
    }

    /**
     * Gates the countdown; it is true by default, so the count runs unless the phone-state
     * permission is found missing or denied.
     */
    private boolean shouldLoading = true;
    /**
     * True while the initial permission request has not been answered yet.
     */
    private boolean isRequestingPermission = false;
    /**
     * Fires through PermissionsManager once results are forwarded from onRequestPermissionsResult.
     * Granting resumes the countdown and closes the settings prompt if it is showing, and a denial
     * pauses the countdown.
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
            MyLog.logResponse("拒绝");
        }

    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded for permissionsResultAction to fire, and clearing the flag
        // first re-enables the check in onResume.
        isRequestingPermission = false;
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    private void initView() {
        content_view = findViewById(R.id.cl_payment_type);
        time_ship_tv = (TextView) findViewById(R.id.tv_timer);
        welcomeImage = (ImageView) findViewById(R.id.image);
        // Shows 3s at start. The first tick is posted one second later, so the login screen opens
        // about three seconds after creation if nothing pauses the count.
        time_ship_tv.setText(times + "s");
        time_ship_tv.setOnClickListener(this);
        // Fades the content from half to full opacity over two seconds and keeps the final state.
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        alpha.setDuration(2000);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new Animation.AnimationListener() {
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
        content_view.setAnimation(alpha);
        handler.postDelayed(runnable, 1000);

    }


    int times = 3;
    private boolean isShipAnim = false;

    Runnable runnable = new Runnable() {
        // 倒计时，每秒执行一次，未获得权限时暂停计数
        public void run() {
            // Trace with the permission held: 3 → 2 shows 2s, → 1 shows 1s, → 0 opens login
            // without reposting. While paused, the runnable reposts without decrementing, so the
            // remaining seconds are kept.
            if (shouldLoading) {
                times = times - 1;
                if (times == 0) {
                    OpenActivity();
                } else if (times > 0) {
                    time_ship_tv.setText(times + "s");
                    handler.postDelayed(this, 1000);
                }
            } else {
                handler.postDelayed(this, 1000);
            }

        }
    };


    /**
     * Used only to post the countdown runnable. The no-argument constructor ties it to the looper
     * of the thread creating the activity, the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    //跳到登录页面
    private void OpenActivity() {
            MyUtil.OpenActivityWithAnim(this,new Intent(this, LoginActivity.class));


        // Finishing removes the splash so that back does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the runnable cannot open the login screen or repost after the
        // activity is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        // With -1, a tick that still runs before onDestroy decrements to -2, matches neither
        // branch and so cannot open the login screen a second time.
        times = -1;
        OpenActivity();
    }

    private void WelcomeAD() {
    }
}
