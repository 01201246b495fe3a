/*
 * Reads the distribution channel name from the app's manifest meta-data, using the channel key
 * shown below. It returns an empty string when the entry is absent or the lookup fails.
 */
package com.bradano.thirtymin.businessmodule.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object ChannelUtils {
    fun getChannel(context: Context): String {
        var channel = ""
        try {
            val appInfo: ApplicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest declares none; the exception that follows is
            // caught and the empty default is returned.
            channel = appInfo.metaData.getString("UMENG_CHANNEL") ?: ""
            if (channel.isNullOrEmpty()) {
                channel = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return channel
    }
}
