/*
 * Reads the channel name from the manifest meta-data key UMENG_CHANNEL and compares it against
 * fixed names. Each check reads the package manager again. Any exception leaves the name as "", so
 * in that case every channel check returns false.
 */
package com.bradano.thirtymin.utils

import android.content.pm.PackageManager
import com.bradano.httpapi.utils.ContextUtils

object ChannelUtils {

    /**
     * 获取渠道名
     */
    fun getChannelName(): String {
        var channelName = ""
        try {
            val context = ContextUtils.getInstance.context
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // 获取 AndroidManifest 中渠道的 key
            val channelKey = "UMENG_CHANNEL"
            // If the app declares no meta-data, metaData is null; the resulting exception is
            // caught and the name stays "".
            channelName = appInfo.metaData.getString(channelKey) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channelName
    }

    // 当前是否为华为渠道版本
    fun isHuaweiChannel(): Boolean {
        // The comparison is exact and case-sensitive, so "Huawei" would not match.
        return "huawei" == getChannelName()
    }

    // 当前是否为小米渠道版本
    fun isXiaomiChannel(): Boolean {
        return "xiaomi" == getChannelName()
    }

    // 当前是否为oppo渠道版本
    fun isOppoChannel(): Boolean {
        return "oppo" == getChannelName()
    }

    // 当前是否为vivo渠道版本
    fun isVivoChannel(): Boolean {
        return "vivo" == getChannelName()
    }

    // 当前是否为应用宝渠道版本
    fun isYYBChannel(): Boolean {
        return "yingyongbao" == getChannelName()
    }

    // 当前是否为荣耀渠道版本
    fun isHonor(): Boolean {
        return "honor" == getChannelName()
    }

}
