/*
 * Looks up a channel name stored in the app's manifest meta-data and always returns a non-null
 * string, which is empty when the value is absent or the lookup fails.
 */
package com.bradano.thirtymin.businessmodule.utlis

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

object ChannelUtlis {

    fun getChannel(context: Context): String {
        var channel: String? = ""
        try {
            val info: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // Without any meta-data the bundle is null, so this throws and the catch below yields
            // an empty string.
            channel = info.metaData.getString("UMENG_CHANNEL")
            if (TextUtils.isEmpty(channel)) {
                channel = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            channel = ""
        }
        return channel ?: ""
    }

}
