/*
 * Reads the app's own version name from its package info through the application context,
 * returning "0.0.0" if the lookup throws.
 */
package com.bradano.thirtymin.businessmodule.utils

import com.bradano.thirtymin.base.BaseApplication

/**获取版本*/
object VersionUtils {
    fun getVersionName(): String {
        var versionName: String
        try {
            val context = BaseApplication.getInstance()
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are printed and never rethrown.
            versionName = "0.0.0"
        }
        return versionName
    }
}
