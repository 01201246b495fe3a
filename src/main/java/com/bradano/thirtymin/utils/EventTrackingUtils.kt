/*
 * Builds one analytics event per call and sends it to HMS Analytics, either at once or after a
 * delay. Every event carries the same common fields (user, city, device, app version, channel),
 * and the caller can add more. The analytics instance and the location-permission check are both
 * lazy, so each is computed once on first use and then kept. YYB-channel builds build and send
 * nothing.
 */
package com.bradano.thirtymin.utils

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.bradano.common.utils.GlobalUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.httpapi.utils.ContextUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.app.AppApplication

/**
 * 事件上报工具类
 */
object EventTrackingUtils {

    /**
     * 用户行为事件分析实例
     */
    private val analytics: HiAnalyticsInstance? by lazy {
        // On the YYB channel the instance is null, so each later `analytics?.onEvent` call does
        // nothing.
        if (!ChannelUtils.isYYBChannel())
            HiAnalytics.getInstance(ContextUtils.getInstance.context)
        else
            null
    }

    /**
     * 是否有定位权限
     */
    private val isLocationPermission by lazy {
        // Because this is lazy, the result is fixed at first access and later permission changes
        // do not update it.
        PermissionsUtils.checkPermission(
            ContextUtils.getInstance.context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 通用事件上报工具类（包含机型、版本号、渠道等公共参数）
     * @param eventID 事件ID
     * @param uploadDelayTime 延迟上报时间
     * @param appendParameter 自定义参数
     */
    fun uploadEventTracking(
        eventID: String,
        uploadDelayTime: Long = 800,
        appendParameter: ((Bundle.() -> Unit)?) = null
    ) {
        // Any exception thrown while building or sending here, including one from the caller's
        // block, is only logged.
        try {
            // YYB渠道不上报埋点
            if (!ChannelUtils.isYYBChannel()) {
                val parameters = Bundle().apply {
                    // 是否注册（未注册：游客）
                    putString(
                        "User",
                        if (!AppApplication.userId.isBlank()) "注册用户 ID：${AppApplication.userId}" else "游客"
                    )
                    // 定位
                    putString(
                        "CityName",
                        if (isLocationPermission) {
                            // A null `locationData` or `cityName` gives `null == false`, which is
                            // false, so the placeholder text is used.
                            if (KVCacheUtils.locationData?.cityName?.isBlank() == false) {
                                KVCacheUtils.locationData?.cityName ?: "未获取到定位"
                            } else {
                                "未获取到定位"
                            }
                        } else {
                            (KVCacheUtils.locationData?.cityName ?: "未获取到定位") + "（未开启定位权限）"
                        }
                    )
                    // 设备
                    putString("Device", Build.MANUFACTURER ?: "未知")
                    // 品牌
                    putString("Brand", Build.BRAND ?: "未知")
                    // 机型
                    putString("Model", Build.MODEL ?: "未知")
                    // 版本
                    putString("Version", GlobalUtils.getVersionName())
                    // 渠道
                    putString("Channel", ChannelUtils.getChannelName())
                    // The caller's block runs last, so it can overwrite any common key, such as
                    // "Channel".
                    appendParameter?.invoke(this)
                }
                // 0表示立即上报
                if (uploadDelayTime == 0L) {
                    // Only an exact 0 sends at once; the default waits 800 ms through
                    // `TimeUtils.delay`.
                    analytics?.onEvent(eventID, parameters)
                } else {
                    TimeUtils.delay(delayTime = uploadDelayTime) {
                        analytics?.onEvent(eventID, parameters)
                    }
                }
            }
        } catch (e: Exception) {
            // Only this fixed message is logged; the exception itself is dropped.
            LogUtils.e("上传埋点失败")
        }
    }
}
