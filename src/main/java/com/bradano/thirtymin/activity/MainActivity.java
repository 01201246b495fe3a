/*
 * Runs the app's main screen: four tab fragments live in one FrameLayout, and a tab is switched by
 * hiding all four and showing one, while the bottom bar's icons and labels are recoloured to
 * match. On first creation initView adds the fragments under the tags "0" to "3", and after a
 * process restart onCreate finds them again by those tags. onCreate also shows a one-time privacy
 * dialog, restores the login state and fetches coupons, caches a welcome banner image, and checks
 * for a newer app version, which can start an APK download. The shared field mFragmentTransaction
 * carries a transaction from the code that builds it to the code that commits it. A double press
 * of Back closes the screen.
 */
package com.bradano.thirtymin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradano.action.base.ApiImpl;
import com.bradano.action.bean.BannerBean;
import com.bradano.action.bean.JsonListBean;
import com.bradano.common.app.ActivityManager;
import com.bradano.common.newcode.net.http.HttpUtils;
import com.bradano.common.newcode.net.request.RequestMap;
import com.bradano.common.newcode.net.transformer.DefaultTransformer;
import com.bradano.common.newcode.utils.Koly;
import com.bradano.common.newcode.utils.MLogger;
import com.bradano.common.newcode.utils.StatusBarUtiils;
import com.bradano.common.newcode.utils.Tools;
import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.SystemHelper;
import com.bradano.common.utils.permissions.PermissionsManager;
import com.bradano.httpapi.http.RequestBean;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.ui.login.activity.LoginActivity;
import com.bradano.thirtymin.base.BaseApplication;
import com.bradano.thirtymin.bean.VersionsUpdateBean;
import com.bradano.thirtymin.businessmodule.download.ProgressButton;
import com.bradano.thirtymin.businessmodule.home.fragment.HomeNewFragment;
import com.bradano.thirtymin.businessmodule.massager.fragment.MassagerFragment;
import com.bradano.thirtymin.businessmodule.mine.fragment.MineNewFragment;
import com.bradano.thirtymin.ui.order.fragment.OrderFragment;
import com.bradano.thirtymin.netapi.NetApi;
import com.bradano.thirtymin.utils.DownloadUtils;
import com.bradano.thirtymin.utils.GetLocationHelper;
import com.bradano.thirtymin.utils.LoginUtil;
import com.bradano.thirtymin.weiget.Dialog.QuansDialog;
import com.bradano.thirtyminTechnician.businessmodule.utlis.DownloadService;
import com.bradano.thirtyminTechnician.businessmodule.utlis.UserTipsUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks for the four bottom-bar containers registered in FindView, branching on the
 * clicked view's id.
 */
public class MainActivity extends RxAppCompatActivity implements View.OnClickListener{
    private FrameLayout mFragmentLayout;
    private FragmentManager mFragmentManager;
    /**
     * Holds the tab fragments in bottom-bar order: index i is tab i+1 and is stored in the
     * FragmentManager under the tag String.valueOf(i).
     */
    private Fragment[] mFragments;
    /**
     * Passed between methods: onClick, changePager and toOrder each put a fresh transaction here
     * that hides every tab, and the show and commit happen later, sometimes in technician.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Created lazily by addSubscribe and cleared in onDestroy, so network subscriptions started
     * here end with the activity.
     */
    CompositeDisposable mCompositeDisposable;
    private String[] mFragmentsTAG_MAIN; //主页4个大fragment的标识
    private ImageView mIvBottomMenu1;
    private ImageView mIvBottomMenu2;
    private ImageView mIvBottomMenu3;
    private ImageView mIvBottomMenu4;
    private TextView mTvBottomMenu1;
    private TextView mTvBottomMenu2;
    private TextView mTvBottomMenu3;
    private TextView mTvBottomMenu4;
    private Context mContext;
    private ShareUtil mShareUtil;
    /**
     * Built once in onCreate and reused by getCouponList, which fills and shows it only when the
     * coupon list is not empty.
     */
    private QuansDialog mCouponDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        mContext = MainActivity.this;

        StatusBarUtiils.INSTANCE.setStatusBarColor(this, ContextCompat.getColor(this,R.color.red_ff0036));

        FindView();
        mShareUtil = new ShareUtil(this);
        mCouponDialog = new QuansDialog(this);

        // An empty saved value means the privacy dialog has never been accepted, because only the
        // agree button writes this key.
        String isfirststart = mShareUtil.GetContent("is_first_start");
        if (isfirststart.isEmpty()) {
            showPrivacyGuide();
        }

        if (savedInstanceState != null) { // "内存重启"时调用
            //强制关闭后重启应用时，重新让FragmentManager加载
            mFragmentManager = getSupportFragmentManager();
            // The restored fragments are all hidden in one transaction, and then only the first is
            // shown in a second transaction. Whatever tab was open before the restart, the first
            // tab is the one visible afterwards. This path relies on initView having added every
            // fragment under the tags "0" to "3".
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragments = new Fragment[4];
            mFragmentsTAG_MAIN = new String[mFragments.length];
            for (int i = 0; i < mFragmentsTAG_MAIN.length; i++) {
                mFragmentsTAG_MAIN[i] = i + ""; //保存每个Fragment的标记
                mFragments[i] = mFragmentManager.findFragmentByTag(mFragmentsTAG_MAIN[i]); //由于每个Fragment都已经add到FragmentManage，通过标签可以得到对于的fragment
                mFragmentTransaction.hide(mFragments[i]); //先隐藏所有fragment
            }
            mFragmentTransaction.commit(); //提交事务执行更改
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.show(mFragments[0]).commit(); //显示第一个fragment

        } else { // "第一次"创建该类时调用
            initView();
        }
        // Runs on both paths, so the login state and coupons are loaded whether or not the
        // activity was recreated.
        checkLogin();

        UserTipsUtils.INSTANCE.getUserTips(getBaseContext(), this, it -> null);
        // Must be set before getVersionsInfo, because its callback compares the server's version
        // code against this field.
        mVersionCode = Tools.INSTANCE.getVersionCode(this);
        getVersionsInfo();
        downWelcomeAD();

        // If this check returns false, every activity tracked by ActivityManager is finished and
        // the process is ended.
        if (!Koly.INSTANCE.a(getApplicationContext())){
            ActivityManager.getInstance().finishAllActivity();
            System.exit(0);
        }
    }
    private void downWelcomeAD() {
        //广告信息获取
        ApiImpl api_impl = new ApiImpl(this);
        // Only the first banner in the returned list is used, and an empty or null list changes
        // nothing.
        api_impl.getBannerList("2").setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object object) {
                JsonListBean entity = (JsonListBean) object;
                List<BannerBean> recommendBeans = entity.getList();
                if(recommendBeans!=null&&recommendBeans.size()>0) {

                    String savedWelcomeAd = mShareUtil.GetContent("welcome_ad");
                    String imageUrl = recommendBeans.get(0).getImage();
                    // Keeps the text after the last slash, so "img/ad/start.jpg" gives
                    // "start.jpg". With no slash, lastIndexOf returns -1 and the +1 makes the
                    // whole string the name.
                    String photoName = imageUrl.substring(imageUrl.lastIndexOf("/")+1);
                    MLogger.d("photoName = "+photoName);
                    // When a saved value exists, the image is cached again only if that value
                    // differs from the first banner's full image string. When nothing is saved,
                    // the name is stored and the image cached.
                    if (savedWelcomeAd!=null) {
                        if(!savedWelcomeAd.equals(recommendBeans.get(0).getImage())){
                            mShareUtil.SetContent("welcome_ad", photoName);

                            DownloadService downloadService = DownloadService.INSTANCE;
                            downloadService.cacheLauncherImage(mContext, recommendBeans.get(0).getImage(),MainActivity.this);
                        }
                    } else {
                        mShareUtil.SetContent("welcome_ad", photoName);
                        DownloadService downloadService = DownloadService.INSTANCE;
                        downloadService.cacheLauncherImage(mContext,recommendBeans.get(0).getImage(),MainActivity.this);
                    }
                }
            }
            @Override
            public void onError(String msg) {
                // Errors and failures are only logged, so any previously cached welcome image
                // stays in place.
                MLogger.e(msg);
            }
            @Override
            public void onFailure(int code, String msg) {
                MLogger.e(msg);
            }
        });
    }

    /**
     * Each bottom-bar container gets this activity as its click listener, and the image and text
     * children are kept so every tab switch can recolour all four.
     */
    private void FindView() {
        mFragmentLayout = (FrameLayout) findViewById(R.id.myFragment_layout);

        mTvBottomMenu1 = (TextView) findViewById(R.id.layout_main_1_tv);
        mIvBottomMenu1 = (ImageView) findViewById(R.id.layout_main_1_img);
        findViewById(R.id.layout_main_1).setOnClickListener(this);

        mTvBottomMenu2 = (TextView) findViewById(R.id.layout_main_2_tv);
        mIvBottomMenu2 = (ImageView) findViewById(R.id.layout_main_2_img);
        findViewById(R.id.layout_main_2).setOnClickListener(this);

        mTvBottomMenu3 = (TextView) findViewById(R.id.layout_main_3_tv);
        mIvBottomMenu3 = (ImageView) findViewById(R.id.layout_main_3_img);
        findViewById(R.id.layout_main_3).setOnClickListener(this);

        mTvBottomMenu4 = (TextView) findViewById(R.id.layout_main_4_tv);
        mIvBottomMenu4 = (ImageView) findViewById(R.id.layout_main_4_img);
        findViewById(R.id.layout_main_4).setOnClickListener(this);
    }

    @Override
    public Resources getResources() {
        // Resets a fresh configuration to its defaults, including a fontScale of 1, and applies it
        // every time resources are requested. Text sizes therefore ignore the system font-size
        // setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When the user changes the system font scale, calling getResources applies the default
        // configuration again before the superclass handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    //隐私协议引导页
    private void showPrivacyGuide() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_privacy, null);
        builder.setView(v);
        // The dialog can be dismissed with Back or by touching outside it. That does not store the
        // first-start flag, so the dialog appears again on the next launch.
        builder.setCancelable(true);

        SpannableStringBuilder privacyText = new SpannableStringBuilder();
        // The span offsets below are tied to this exact text, so they must be updated if the
        // wording changes.
        privacyText.append("33上门非常重视用户隐私政策并严格遵守相关的法律规定。请您务必审慎阅读《服务协议》和《隐私政策》后再继续。请点击”同意“开始接受我们的服务。");

        // Opens WebViewActivity with type "4" and the service-protocol title. The second span does
        // the same with type "5" and the privacy-policy title.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //协议点击加跳转
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, WebViewActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", getString(R.string.service_protocol));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //协议点击加跳转
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, WebViewActivity.class);
                intent.putExtra("type", "5");
                intent.putExtra("title", getString(R.string.privacy_policy));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        // Range 35 to 41 covers the first bracketed title, brackets included, and 42 to 48 covers
        // the second. The end index is exclusive, so character 41, between the two titles, stays
        // plain.
        privacyText.setSpan(clickableSpan, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(clickableSpan2, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Two separate span objects are needed, because setting the same span object again moves
        // it instead of adding a second range.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F84B48"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#F84B48"));
        privacyText.setSpan(foregroundColorSpan, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(foregroundColorSpan2, 42, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView contentTv = v.findViewById(R.id.tv_privacy_content);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the titles would not open anything.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(privacyText);

        AlertDialog alertDialog = builder.create();
        TextView cancel = v.findViewById(R.id.tv_cancal);
        TextView entry = v.findViewById(R.id.tv_entry);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the whole process at once, without finishing any activities
                // first.
                System.exit(0);
            }
        });

        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty value works here, since onCreate only tests whether the value is
                // empty.
                mShareUtil.SetContent("is_first_start", "false");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Runs only when there is no saved state. Creating new fragments on a restart would add
     * duplicates next to the ones the FragmentManager restores.
     */
    private void initView() {
        Fragment mNewFragment = HomeNewFragment.Companion.newInstance();
        Fragment mFragment2 = MassagerFragment.Companion.newInstance();
        Fragment mFragment3 = OrderFragment.Companion.newInstance();
        Fragment mFragment4 = MineNewFragment.Companion.newInstance();

        mFragments = new Fragment[4];
        mFragmentsTAG_MAIN = new String[mFragments.length];
        mFragmentManager = getSupportFragmentManager();

        mFragments[0] = mNewFragment;
        mFragments[1] = mFragment2;
        mFragments[2] = mFragment3;
        mFragments[3] = mFragment4;

        // Clears the container before the fragments are added.
        mFragmentLayout.removeAllViews();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentsTAG_MAIN.length; i++) {
            mFragmentsTAG_MAIN[i] = i + ""; //保存每个Fragment的标记
            // Each fragment is added and immediately hidden in the same transaction, so nothing is
            // shown until the separate show transaction below.
            mFragmentTransaction.add(R.id.myFragment_layout, mFragments[i], mFragmentsTAG_MAIN[i])
                    .hide(mFragments[i]); //添加4个Fragment到FragmentManage
        }
        // The first transaction adds and hides all four fragments, and the second shows index 0.
        // Both use commit, so they run asynchronously in order on the main thread.
        mFragmentTransaction.commit();
        //显示第一个Fragment--初始化
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.show(mFragments[0]).commit();
    }

    @Override
    public void onClick(View v) {
        // Builds one transaction that hides every tab. Each case then shows one tab and commits,
        // so exactly one fragment ends up visible.
        mFragmentTransaction = mFragmentManager.beginTransaction().hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .hide(mFragments[3]);
        switch (v.getId()) {
            case R.id.layout_main_1:
                mFragmentTransaction.show(mFragments[0]).commit();
                // Tab 1 is marked by tinting its icon, while tabs 2 to 4 are marked by swapping
                // background images between the main_r and main_g resources.
                mIvBottomMenu1.setColorFilter(getResources().getColor(R.color.main_color));
                mTvBottomMenu1.setTextColor(getResources().getColor(R.color.main_color));
                mIvBottomMenu2.setBackgroundResource(R.mipmap.main_g2);
                mTvBottomMenu2.setTextColor(getResources().getColor(R.color.text_color));
                mIvBottomMenu3.setBackgroundResource(R.mipmap.main_g3);
                mTvBottomMenu3.setTextColor(getResources().getColor(R.color.text_color));
                mIvBottomMenu4.setBackgroundResource(R.mipmap.main_g4);
                mTvBottomMenu4.setTextColor(getResources().getColor(R.color.text_color));
                break;
            case R.id.layout_main_2:
                // technician shows the tab with the transaction built just above, instead of
                // building its own.
                technician();
                break;
            case R.id.layout_main_3:
                // The order tab opens only for a logged-in user.
                if (LoginUtil.isLogin((mContext))) {
                    mFragmentTransaction.show(mFragments[2]).commit();
                    mIvBottomMenu1.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                    mTvBottomMenu1.setTextColor(getResources().getColor(R.color.text_color));
                    mIvBottomMenu2.setBackgroundResource(R.mipmap.main_g2);
                    mTvBottomMenu2.setTextColor(getResources().getColor(R.color.text_color));
                    mIvBottomMenu3.setBackgroundResource(R.mipmap.main_r3);
                    mTvBottomMenu3.setTextColor(getResources().getColor(R.color.main_color));
                    mIvBottomMenu4.setBackgroundResource(R.mipmap.main_g4);
                    mTvBottomMenu4.setTextColor(getResources().getColor(R.color.text_color));
                } else {
                    // This transaction is never committed, so it has no effect, and the currently
                    // shown tab stays visible while LoginActivity opens.
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.layout_main_4:
                mFragmentTransaction.show(mFragments[3]).commit();
                mIvBottomMenu1.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
                mTvBottomMenu1.setTextColor(getResources().getColor(R.color.text_color));
                mIvBottomMenu2.setBackgroundResource(R.mipmap.main_g2);
                mTvBottomMenu2.setTextColor(getResources().getColor(R.color.text_color));
                mIvBottomMenu3.setBackgroundResource(R.mipmap.main_g3);
                mTvBottomMenu3.setTextColor(getResources().getColor(R.color.text_color));
                mIvBottomMenu4.setBackgroundResource(R.mipmap.main_r4);
                mTvBottomMenu4.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * Public entry for switching to tab 2 from outside a click: it prepares the hide-all
     * transaction that technician needs and then calls it.
     */
    public void changePager() {
        mFragmentTransaction = mFragmentManager.beginTransaction().hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .hide(mFragments[3]);
        technician();
    }

    /**
     * Precondition: mFragmentTransaction must be an uncommitted transaction that already hides
     * every tab, as built by onClick or changePager. Reusing a committed transaction would throw.
     */
    public void technician() {
        // commitNowAllowingStateLoss applies the change synchronously and does not throw if the
        // activity state has already been saved, which matters when this is called from outside a
        // click.
        mFragmentTransaction.show(mFragments[1]).commitNowAllowingStateLoss();
        mIvBottomMenu1.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        mTvBottomMenu1.setTextColor(getResources().getColor(R.color.text_color));
        mIvBottomMenu2.setBackgroundResource(R.mipmap.main_r2);
        mTvBottomMenu2.setTextColor(getResources().getColor(R.color.main_color));
        mIvBottomMenu3.setBackgroundResource(R.mipmap.main_g3);
        mTvBottomMenu3.setTextColor(getResources().getColor(R.color.text_color));
        mIvBottomMenu4.setBackgroundResource(R.mipmap.main_g4);
        mTvBottomMenu4.setTextColor(getResources().getColor(R.color.text_color));
    }

    /**
     * Switches to the order tab without the login check that onClick performs for the same tab.
     */
    public void toOrder() {
        mFragmentTransaction = mFragmentManager.beginTransaction().hide(mFragments[0])
                .hide(mFragments[1])
                .hide(mFragments[2])
                .hide(mFragments[3]);
        mFragmentTransaction.show(mFragments[2]).commitNowAllowingStateLoss();
        mIvBottomMenu1.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        mTvBottomMenu1.setTextColor(getResources().getColor(R.color.text_color));
        mIvBottomMenu2.setBackgroundResource(R.mipmap.main_g2);
        mTvBottomMenu2.setTextColor(getResources().getColor(R.color.text_color));
        mIvBottomMenu3.setBackgroundResource(R.mipmap.main_r3);
        mTvBottomMenu3.setTextColor(getResources().getColor(R.color.main_color));
        mIvBottomMenu4.setBackgroundResource(R.mipmap.main_g4);
        mTvBottomMenu4.setTextColor(getResources().getColor(R.color.text_color));
    }

    private void checkLogin() {
        // Fields are restored only when the user is logged in and the login has not timed out. A
        // timed-out login shows a toast and logs out instead.
        if (LoginUtil.isLogin((this))) {
            if (!LoginUtil.CheckLoginOutTime(this)) {
                //已保存用户信息初始化
                BaseApplication.user_id = mShareUtil.GetContent("userid");
                BaseApplication.username = mShareUtil.GetContent("username");
                BaseApplication.user_phone = mShareUtil.GetContent("username");
                LoginUtil.isLogin(this);
                getCouponList();
            } else {
                Toast.makeText(this, "登录超时", Toast.LENGTH_SHORT).show();
                LoginUtil.Logout(this);
            }
        }
    }

    //设置二次点击退出
    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//继承了Activity的onKeyDown方法
        // Only Back is handled, and this method returns false for every key without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();      //调用双击退出函数
        }
        return false;
    }

    /** * 双击退出函数 */
    private void exitBy2Click() {
        // A first press sets the flag and shows a hint, and a second press within 2000 ms closes
        // the screen. For example, presses at 0 s and 1.5 s finish the activity, while presses at
        // 0 s and 2.5 s each just show the hint.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, R.string.again_press,Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            // The reset runs on the Timer's own background thread after 2000 ms and only writes
            // the static flag, touching no views.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            // Finishes this activity and stops the location helper.
            finish();
            GetLocationHelper.getInstance(this).destory();
        }
    }

    /**
     * Called from checkLogin only after the static user_id has been set.
     */
    private void getCouponList() {
        ApiImpl mApi = new ApiImpl(this);
        mApi.getCouponList(BaseApplication.user_id).setiRequestListener(new RequestBean.IRequestListener() {
            @Override
            public void onSuccess(String msg, Object object) {
                List info = (List) object;
                if (mCouponDialog != null) {
                    // Only a non-empty result fills and shows the coupon dialog, and errors and
                    // failures are silently ignored.
                    if (info.size()>0){
                        mCouponDialog.setListDatas(info);
                        mCouponDialog.show();
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Holds the current APK download started from the update dialog, so onDestroy can stop it. It
     * is replaced each time a download starts again.
     */
    private Disposable disposable;                   //RxJava相关的类，方便管理器启动和销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending version requests before stopping any running download.
        unSubscribe();
        if (disposable != null)
            DownloadUtils.Companion.getInstance().stopDownload(disposable);      //当Activity被销毁时，停止下载的子线程
    }

    private void unSubscribe() {
        //主动停止领域内的数据
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but keeps the container usable, so
            // addSubscribe could add to it again.
            mCompositeDisposable.clear();
        }
    }

    //把取消注册等生命周期挂钩到unSubscribe()方法中，所以取消事件订阅就不需要自己管理了
    private void addSubscribe(Disposable disposable) {
        // Created on first use, so unSubscribe has to allow for a null container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Set from every successful version response, even when no update is offered, and read later
     * by the download and install buttons.
     */
    private String mUrl;
    private int mVersionCode;

    // 获取最新版本信息
    @SuppressLint("CheckResult")
    private void getVersionsInfo() {
        // The request goes through DefaultTransformer and is bound to the activity lifecycle, so
        // it is dropped when the activity ends. Errors, including exceptions thrown inside the
        // success lambda, go to the empty error handler.
        addSubscribe(HttpUtils.Companion.getInstance(this).getRetofitClinet().builder(NetApi.class)
                .versionsUpdate(new RequestMap().sign())
                .compose(new DefaultTransformer<VersionsUpdateBean>())
                .compose(bindToLifecycle())
                .subscribe(bean -> {
                    if (bean != null){
                        // A version_code that is not an integer throws here, and the exception
                        // ends in the error handler with no dialog shown.
                        int versionCode = Integer.parseInt(bean.getVersion_code());
                        mUrl = bean.getFile_path();
                        // Only a strictly greater server code shows the dialog. For example, 12
                        // against an installed 11 shows it, and 11 against 11 does not.
                        if (versionCode > mVersionCode){
                            List<VersionsUpdateBean.ContentBean> cnt = bean.getContent();
                            List<String> list = new ArrayList<>();
                            // Each content entry becomes one line of text, and an empty list still
                            // shows the dialog with no notes.
                            if (cnt.size() > 0){
                                for (VersionsUpdateBean.ContentBean contentBean : cnt) {
                                    list.add(contentBean.getValue());
                                }
                            }
                            showVersionsUpdateDialog(list);
                        }
                    }
                }, e -> {

                }));
    }

    // 版本更新提示弹窗
    private void showVersionsUpdateDialog(List<String> content) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_versions_update, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Back and outside touches do not close this dialog, so only the cancel button or the
        // download flow leaves it.
        builder.setCancelable(false);
        LinearLayoutCompat ll_content = view.findViewById(R.id.ll_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancal);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        ProgressButton progressButton = view.findViewById(R.id.progress_button);
        //隐藏下载进度按钮
        tv_cancel.setVisibility(View.VISIBLE);
        tv_confirm.setVisibility(View.VISIBLE);
        // The dialog opens with cancel and confirm showing and the progress button hidden, and
        // confirm swaps them.
        progressButton.setVisibility(View.GONE);
        // Lines are numbered from 1, so entries "A" and "B" appear as "1. A" and "2. B".
        for (int i = 0; i < content.size(); i++) {
            int num = i + 1;
            String str = num + ". " + content.get(i);
            AppCompatTextView textView = new AppCompatTextView(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
            textView.setText(str);
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so this gap is 12 px at any screen density.
            params.topMargin = 12;
            textView.setLayoutParams(params);
            ll_content.addView(textView);
        }
        // The dialog is created before the listeners are set, so the cancel lambda can capture it
        // to dismiss it.
        AlertDialog dialog = builder.create();
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        progressButton.setOnClickListener(v ->{
            // The action depends on the button's current label: "重试" starts the download again and
            // "安装" installs from mUrl. Any other label does nothing.
            switch (progressButton.getText().toString()){
                case "重试":
                    disposable = DownloadUtils.Companion.getInstance().startDownload(this, mUrl, progressButton);
                    break;
                case "安装":
                    DownloadUtils.Companion.getInstance().installApk(this, mUrl);
                    break;
                default:break;
            }
        });
        tv_confirm.setOnClickListener(v -> {
            // Without a network connection only a toast appears, and the dialog stays on its
            // cancel and confirm buttons.
            if (SystemHelper.checkNewWork(this)) {
                //显示下载进度按钮
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                // Hiding cancel leaves no way to close the dialog once the download has started.
                progressButton.setVisibility(View.VISIBLE);
                //开始下载任务
                disposable = DownloadUtils.Companion.getInstance().startDownload(this, mUrl, progressButton);
            } else {
                Toast.makeText(this,"请检查您的网络状况",Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Forwards the permission results to the shared PermissionsManager, so requests made
        // through it can get their answers.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions,grantResults);
    }
}
