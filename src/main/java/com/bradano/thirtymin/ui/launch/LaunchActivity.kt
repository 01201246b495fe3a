/*
 * Runs the launch screen and decides when to leave it for MainActivity. initView shows a cached
 * launch image from the launcher image folder, or the default layout if none exists. initData
 * checks the certificate, then builds the three-second timer, requests open-service city data and
 * starts the launch flow. On first entry the user must accept the protocol dialog, which
 * initializes the crash-report and map SDKs and then delays two seconds. Otherwise the countdown
 * starts at once. The shared timeCount ends in toMain when it finishes, and is cancelled and
 * nulled on skip and in onDestroy.
 */
package com.bradano.thirtymin.ui.launch

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import com.baidu.mapapi.SDKInitializer
import com.gyf.immersionbar.ImmersionBar
import com.huawei.agconnect.common.network.AccessNetworkManager
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.gone
import com.bradano.common.extension.hideStatusBar
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.TimeUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ActivitySplashBinding
import com.bradano.thirtymin.ui.main.activity.MainActivity
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.Koly
import com.tencent.bugly.crashreport.CrashReport
import java.io.File

/**
 *desc：  启动页面
 */
class LaunchActivity : BaseActivity<ActivitySplashBinding>(), View.OnClickListener {

    //三秒定时器
    private var timeCount: TimeCount? = null


    override fun initView(savedInstanceState: Bundle?) {
        val launchImage = KVCacheUtils.launchImage
        // Both a blank cached name and a cached name whose file is missing fall back to the
        // default launch layout.
        if (launchImage.isNullOrBlank()) {
            gone(binding.ivLaunchImage)
            visible(binding.clDefaultLaunchView)
        } else {
            val launchImagePath = FileUtils.getLauncherImageFile().absolutePath + File.separator + launchImage
            val file = File(launchImagePath)
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(launchImagePath)
                binding.ivLaunchImage.setImageBitmap(bitmap)
                visible(binding.ivLaunchImage)
                gone(binding.clDefaultLaunchView)
            } else {
                gone(binding.ivLaunchImage)
                visible(binding.clDefaultLaunchView)
            }
        }
    }

    override fun initData() {
        //校验证书
        if (!Koly.isCertificateValid(applicationContext)) {
            // A failed certificate check clears every tracked activity and ends the process before
            // any timer or network work starts.
            ActivityManager.removeTaskAll()
            System.exit(0)
            return
        }
        // The timer must exist before startInitData runs, because startCountDown uses a safe call
        // and would silently show the views without ever navigating.
        timeCount = TimeCount(3 * 1000, 1000)
        AdvanceNetWorkUtils.getOpenServiceCityData(this)
        startInitData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            titleBar(binding.clTitleView)
            fullScreen(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            hideStatusBar(this@LaunchActivity)
            init()
        }
    }

    override fun addListener() {
        setOnClickListener(binding.ivLaunch4, binding.tvTimer) { onClick(it) }
    }

    /**
     * 初始化数据
     */
    private fun startInitData() {
        if (KVCacheUtils.isFirstEnterApp) {
            // Cancelling only finishes this screen; the first-entry flag is cleared only on
            // agreement, so the dialog returns on the next launch.
            DialogUtils.showUserProtocolDialog(this, {
                //取消
                finish()
            }, {
                //同意
                KVCacheUtils.isFirstEnterApp = false
                initSDK()
            })
        } else {
            startCountDown()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the user cannot leave the launch screen during the dialog or
        // countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division plus one rounds the remaining time up, so 2995 ms shows 2 + 1 = 3
            // and 40 ms shows 0 + 1 = 1.
            binding.tvTimer.text = resIdToString(R.string.skip) + " " + (millisUntilFinished / 1000 + 1)
        }

        override fun onFinish() {
            toMain()
        }
    }

    private fun toMain() {
        startToActivityAndFinish(MainActivity::class.java)
    }


    private fun startCountDown() {
        visible(binding.tvTimer)
        visible(binding.ivLaunch4)
        timeCount?.start()
    }

    private fun initSDK() {
        if (!ChannelUtils.isYYBChannel()) {
            AccessNetworkManager.getInstance().setAccessNetwork(true)
        }
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        SDKInitializer.initialize(applicationContext)
        // 启动加载页停留2秒
        TimeUtils.delay(this, 2000) {
            startCountDown()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending onFinish from opening MainActivity after this screen is
        // gone.
        timeCount?.cancel()
        timeCount = null
    }

    override fun setTitle(): Int {
        return R.string.app_name
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onClick(view: View?) {
        // Both the skip image and the timer text share this listener, so the view id picks the
        // skip action.
        if (view?.id == R.id.iv_launch_4 || view?.id == R.id.tv_timer) {
            // The timer is cancelled before navigating so its onFinish cannot open MainActivity a
            // second time.
            timeCount?.cancel()
            timeCount = null
            toMain()
        }
    }
}
