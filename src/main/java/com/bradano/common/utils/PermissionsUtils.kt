package com.bradano.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

object PermissionsUtils {

    private val requestCount = AtomicInteger()

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun checkPermission(context: Context?, vararg permissions: String): Boolean = context != null &&
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun isHaveLocationPermission(context: Context?) =
        checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun isHaveStoragePermission(context: Context?) = checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    @JvmStatic
    fun isHaveWriteStoragePermission(context: Context?) = checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Asks the system for [permissions] on behalf of [owner] (an activity, or a fragment or a page
     * view that is one) and reports whether all were granted; already granted ones are not asked again.
     */
    @JvmStatic
    fun requestPermissions(owner: Any?, permissions: Array<String>, result: (Boolean) -> Unit = {}) {
        val activity = when (owner) {
            is ComponentActivity -> owner
            is Fragment -> owner.activity
            else -> null
        } ?: return
        if (checkPermission(activity, *permissions)) {
            result(true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permissions#" + requestCount.incrementAndGet(), ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            launcher?.unregister()
            result(grants.isNotEmpty() && grants.values.all { it })
        }
        launcher.launch(permissions)
    }
}
