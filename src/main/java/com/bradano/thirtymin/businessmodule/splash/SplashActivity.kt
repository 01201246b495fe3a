/*
 * Runs the launch screen. It checks the app context at startup and exits if that fails, then shows
 * a cached or bundled welcome image. It fetches the service city list in the background and stores
 * it, then counts down to MainActivity. On first launch a protocol dialog must be accepted before
 * third-party SDKs are initialized; two seconds later, the countdown starts. One Handler drives
 * both delays and a CompositeDisposable holds the network request, and onDestroy clears both. The
 * skip button and the countdown both end in toMain.
 */
package com.bradano.thirtymin.businessmodule.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import com.alibaba.security.realidentity.RPVerify
import com.baidu.mapapi.SDKInitializer
import com.google.gson.Gson
import com.bradano.common.app.ActivityManager
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.FilesUtils
import com.bradano.common.newcode.utils.Koly
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.MainActivity
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.bean.OpenServiceCityBean
import com.bradano.thirtymin.businessmodule.widget.webview.WebStringViewActivity
import com.bradano.thirtymin.netapi.NetApi
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_splash_old.*

import java.io.File

import kotlin.system.exitProcess

class SplashActivity : BaseActivity() {

    /**
     * Seconds left on the countdown, ticked down from 3 by startCountDown; -1 marks the countdown
     * as abandoned, so decrements can never reach zero again.
     */
    private var times = 3
    private lateinit var mHandler: Handler
    /**
     * Created lazily by addSubscribe, so it stays null until the first request is registered;
     * unSubscribe tolerates that.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    private lateinit var mShareUtil: ShareUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lay the content out under the status and navigation bars, which are made transparent
        // below, so the welcome image fills the screen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        //隐藏标题栏
        supportActionBar?.hide()

        // When this check fails, every activity is finished and the process ends before any view
        // is set up.
        if (!Koly.a(applicationContext)) {
            ActivityManager.getInstance().finishAllActivity()
            exitProcess(0)
        }
    }

    override fun getLayoutId(): Int {

        return R.layout.activity_splash_old
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        mShareUtil = ShareUtil(this)
        // welcome_ad holds the file name of a stored launcher image; an empty value, or a name
        // whose file is missing, falls back to the bundled welcome_page drawable.
        val imageName = mShareUtil.GetContent("welcome_ad")
        if (imageName.isNotEmpty()) {
            val imagePath =
                FilesUtils.getLauncherImagePath(mContext) + File.separator + imageName
            val imageFile = File(imagePath)
            var image: Bitmap? = null
            if (imageFile.exists()) {
                image = BitmapFactory.decodeFile(imagePath)
            } else {
                image = BitmapFactory.decodeResource(resources, R.drawable.welcome_page)
            }
            this.image.setImageBitmap(image)
        } else {
            image.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.welcome_page))
        }
    }

    override fun onInitData() {
        getOpenServiceCity()
        // The city request runs asynchronously, so the dialog or countdown starts without waiting
        // for it.
        initData()
    }

    private fun initData() {
        // Must be created here, because the skip button, initSDK and onDestroy all use this
        // lateinit handler.
        mHandler = Handler()
        val isFirstStart = mShareUtil.GetContent("is_first_start")
        // A missing, blank or "true" value counts as a first launch.
        if (isFirstStart.isNullOrBlank() || "true" == isFirstStart) {
            DialogUtils.showUserProtocolDialog(this,
                WebStringViewActivity::class.java,
                {
                    // First callback ends the process without initializing any SDK.
                    exitProcess(0)
                },
                {
                    // Storing "false" keeps the dialog from showing on later launches; in this
                    // class initSDK is only reached through this callback.
                    mShareUtil.SetContent("is_first_start", "false")
                    initSDK()
                })
        } else {
            startCountDown()
        }
        tv_timer.setOnClickListener {
            // Drop pending ticks and set times to -1 so no queued tick can reach zero and open
            // MainActivity a second time.
            mHandler.removeCallbacksAndMessages(null) //移除定时器队列
            times = -1
            toMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop the countdown and cancel the city request so no callback touches this destroyed
        // activity.
        times = -1
        mHandler.removeCallbacksAndMessages(null) //移除定时器队列
        unSubscribe()
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        tv_timer.visibility = View.VISIBLE
        // Example: times starts at 3, and ticks after 1, 2 and 3 seconds show "跳过 2", "跳过 1", then
        // reach 0 and call toMain; each tick that does not finish reschedules itself one second
        // later.
        mHandler.postDelayed(object : Thread() {
            override fun run() {
                times--
                if (times == 0) {
                    toMain()
                } else {
                    tv_timer.text = "跳过 $times"
                    mHandler.postDelayed(this, 1000)
                }
            }
        }, 1000)
    }

    //屏蔽返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Consuming the back key keeps the user from leaving the splash screen; other keys get
            // default handling.
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

    private fun unSubscribe() {
        // clear disposes the pending request but keeps the container usable for later additions.
        mCompositeDisposable?.clear()
    }

    private fun addSubscribe(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }

    /**
     * 获取开通的服务城市列表
     */
    private fun getOpenServiceCity() {
        // The request parameters are signed through RequestMap and the stream passes through
        // DefaultTransformer before subscribing.
        val disposable: Disposable = HttpUtils.getInstance(this)
            .retofitClinet
            .builder(NetApi::class.java)
            .getOpenServiceCity(RequestMap().sign())
            .compose(DefaultTransformer())
            .subscribe({ bean: OpenServiceCityBean? ->
                if (bean != null) {
                    // The whole bean is stored as JSON under open_city_list; a null result or an
                    // error leaves the stored value as it was.
                    ShareUtil(mContext).SetContent(
                        "open_city_list",
                        Gson().toJson(
                            bean
                        )
                    )
                }
            }) { throwable: Throwable? -> }
        // Registered so onDestroy can dispose it if the activity closes before the response
        // arrives.
        addSubscribe(disposable)
    }

    private fun initSDK() {
        // These SDKs start only after the protocol dialog's second callback.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false) //bugly
        SDKInitializer.initialize(applicationContext) //百度地图
        RPVerify.init(applicationContext)//实名验证

        // Wait two seconds after SDK setup before starting the countdown, so a first launch shows
        // the splash for about five seconds after acceptance.
        mHandler.postDelayed(object : Thread() {
            override fun run() {
                startCountDown()
            }
        }, 2000)
    }

}
