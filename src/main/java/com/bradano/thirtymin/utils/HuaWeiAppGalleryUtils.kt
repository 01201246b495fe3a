/*
 * Collects user status, city, device type, version name and channel into a Bundle. It passes that
 * bundle with the event ID to uploadEvent, through a single lazily created shared instance.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import android.os.Bundle

import com.bradano.common.utils.ShareUtil
import com.bradano.httpapi.http.PhoneType
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.utils.ChannelUtils
import com.bradano.thirtymin.businessmodule.utils.VersionUtils

import kotlin.LazyThreadSafetyMode

/**
 * desc  : 华为统计工具
 */

class HuaWeiAppGalleryUtils private constructor() {

    /**
     * 自定义事件
     */
    fun uploadDefaultEvent(context: Context, eventID: String) {
        val reportBundle = Bundle()
        // An empty user_id is reported as a guest label; otherwise the label includes the ID.
        reportBundle.putString(
            "user",
            if (BaseApplication.user_id.isEmpty()) "游客" else "注册用户 ID为：${BaseApplication.user_id}"
        )
        val city = ShareUtil(context).GetContent("city")
        // A missing saved city and an empty one both fall back to the placeholder text.
        if (city.isNullOrEmpty()) {
            reportBundle.putString("city", "未获取到定位")
        } else {
            reportBundle.putString("city", city)
        }
        reportBundle.putString("device_type", PhoneType.getPhoneType())
        reportBundle.putString("version", VersionUtils.getVersionName())
        reportBundle.putString("channel", ChannelUtils.getChannel(context))
        uploadEvent(context, eventID, reportBundle)
    }

    /**
     * 自定义事件（带参数），目前不做任何上报
     */
    fun uploadEvent(context: Context, eventID: String, bundle: Bundle) {
    }

    /**
     * The private delegated property still gets a JVM getter, so it is renamed to avoid a
     * signature clash with getInstance().
     */
    companion object {
        //DoubleCheck双重校验锁式（推荐使用）
        @get:JvmName("lazyInstance") private val instance: HuaWeiAppGalleryUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HuaWeiAppGalleryUtils()
        }
        fun getInstance() = instance
    }
}
