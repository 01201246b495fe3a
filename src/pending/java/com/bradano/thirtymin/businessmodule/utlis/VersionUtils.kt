/*
 * Reads the app's version name through the application instance's package manager, returning
 * "0.0.0" if the lookup throws.
 */
package com.bradano.thirtymin.businessmodule.utlis

import com.bradano.thirtymin.base.BaseApplication

object VersionUtils {

    fun getVersionName(): String {
        return try {
            BaseApplication.getInstance().run {
                val packageInfo = packageManager.getPackageInfo(this.packageName, 0)
                packageInfo.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "0.0.0"
        }
    }
}
