/*
 * Sets up process-wide services when the app starts and tracks which activities are alive and
 * visible. onCreate gives ContextUtils this context, registers this object for its own lifecycle
 * callbacks, starts MMKV and the logger, and starts network access, Bugly and the Baidu map SDK
 * only when the first-entry flag is false. The callbacks keep a started-activity count and the
 * ActivityManager active flag up to date. They also put activities that are not BaseActivity onto
 * the ActivityManager stack and take them off it.
 */
package com.bradano.thirtymin.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.baidu.mapapi.SDKInitializer
import com.huawei.agconnect.common.network.AccessNetworkManager
import com.bradano.common.app.ActivityManager
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

class AppApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {


    companion object{
         // The older code's BaseApplication.user_id is the same value.
         @get:JvmName("userIdValue") @set:JvmName("userIdValue")
         var userId: String
             get() = BaseApplication.user_id ?: ""
             set(value) { BaseApplication.user_id = value }

        // Kotlin callers also read and write it in the Java form.
        fun getUserId() = userId
        fun setUserId(id: String) { userId = id }

        //全局的oaid
        var oaid :String = ""

    }
    override fun onCreate() {
        super.onCreate()
        ContextUtils.getInstance.setContext(this)
        registerActivityLifecycleCallbacks(this)
        // MMKV needs initialize before any instance is opened, so it runs ahead of the steps
        // below.
        MMKV.initialize(this)
        initLog()
        if (!KVCacheUtils.isFirstEnterApp){
            if (!ChannelUtils.isYYBChannel()) {
                AccessNetworkManager.getInstance().setAccessNetwork(true)//开启网络访问
            }
            CrashReport.initCrashReport(applicationContext, "BUGLY_APP_ID", false)
            SDKInitializer.initialize(applicationContext)
        }

    }


    /**
     * The active flag is set by whichever callback came last, except that a stop clears it only
     * when no started activity remains.
     */
    override fun onActivityResumed(activity: Activity) {
        ActivityManager.activityActiveTrue()
    }

    /**
     * Example: opening screen B over A runs A paused (flag false), B started (count 2, flag true),
     * B resumed, then A stopped (count 1), so the flag ends true; leaving the app stops the last
     * one at count 0 and clears it.
     */
    override fun onActivityStarted(activity: Activity) {
        activityCount++
        ActivityManager.activityActiveTrue()
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityManager.activityActiveFalse()
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount <= 0) ActivityManager.activityActiveFalse()
    }

    /**
     *初始化日志
     */
    private fun initLog(){
        val formatStrategy: FormatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("Massage")
                .build()
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    /** The older screens are on the task stack too; the program's push themselves (BaseActivity). */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The same BaseActivity test guards onActivityDestroyed, so each activity added here is
        // also removed there.
        if (activity !is BaseActivity<*>) ActivityManager.getInstance().addActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }


    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is BaseActivity<*>) ActivityManager.getInstance().RemoveActivity(activity)
    }

}
