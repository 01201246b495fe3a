/*
 * Sets up networking, logging and third-party SDKs at process start, and tracks activities through
 * its own lifecycle callbacks. onCreate registers itself as the callback, configures Network,
 * MLogger and HttpUtils, and then starts crash reporting, the map SDK and RPVerify only when the
 * "is_first_start" preference holds exactly "false". Created, resumed, paused and destroyed
 * activities are reported to ActivityManager. The started/stopped and resumed/paused callbacks all
 * adjust the inherited activityCount.
 */
package com.bradano.thirtymin

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.alibaba.security.realidentity.RPVerify
import com.baidu.mapapi.SDKInitializer
import com.bradano.common.base.ActivityManager
import com.bradano.common.newcode.net.config.NetWorkConfiguration
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtyminTechnician.http.Network
import com.tencent.bugly.crashreport.CrashReport

class AppApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()
        //注册activity生命周期监听
        registerActivityLifecycleCallbacks(this)
        Network.init(false)
        initLogger()
        //HttpUtil的初始化
        initHttpUtils()
        val isFirstStart =
            ShareUtil(applicationContext).GetContent("is_first_start")
        // A null, blank or any other stored value skips these three SDKs for the whole life of
        // this process.
        if (!isFirstStart.isNullOrBlank() && "false" == isFirstStart) {
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            SDKInitializer.initialize(applicationContext)
            //支付宝人脸识别
            RPVerify.init(applicationContext)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityManager.getInstance().addActivity(activity)
        // Any activity whose class simple name is AuthWebVeiwActivity is finished right after it
        // is created, though it has already been added to ActivityManager.
        if (activity.javaClass.simpleName == "AuthWebVeiwActivity") {
            activity.finish()
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        // activityCount goes up in both onActivityStarted and onActivityResumed and down in their
        // paired callbacks. One visible, resumed activity therefore counts as 2, and a started but
        // paused one as 1.
        activityCount++
        ActivityManager.getInstance().onActivityResumed(activity)

    }

    override fun onActivityPaused(activity: Activity) {
        activityCount--
        ActivityManager.getInstance().onActivityPaused(activity)
    }

    override fun onActivityStarted(activity: Activity?) {
        activityCount++

    }

    override fun onActivityStopped(activity: Activity?) {
        activityCount--

    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
        ActivityManager.getInstance().RemoveActivity(activity)
    }

    private fun initLogger() {
        val logConfig = MLogger.init(this)
            .setLogSwitch(false)// 设置log总开关
            .setConsoleSwitch(false)// 设置控制台日志开关
            .setGlobalTag("Massage")// 设置log全局标签
            .setLogHeadSwitch(true)// 设置log头信息开关
            .setLog2FileSwitch(false)// 输出log到文件
            .setDir("")// 设置日志写入文件的根目录
            .setFilePrefix("")// 设置日志文件前缀名
            .setBorderSwitch(true)// log边框开关
            .setSingleTagSwitch(true)// 一条日志仅输出一条
            .setConsoleFilter(2)// log控制台过滤器（verbose）
            .setFileFilter(2)// log文件过滤器（verbose）
            .setStackDeep(1)// log栈深度
            .setStackOffset(0)// 设置栈偏移
        MLogger.d(logConfig.toString())
    }

    private fun initHttpUtils() {

        val configuration = NetWorkConfiguration(this)
            .baseUrl("https://api.app.example/")//baseUrl,请求接口的基类
            .isCache(true)//是否开启cache
            .isDiskCache(true)//是否开启diskCache
            .isMemoryCache(true)//是否开启返回的回调放在内存中处理
        HttpUtils.setConFiguration(configuration)
        MLogger.d(configuration.toString())
    }
}
