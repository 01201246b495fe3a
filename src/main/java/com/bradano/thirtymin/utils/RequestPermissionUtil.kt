/*
 * Guides the user through storage permission requests in two flows: one asks for read and write
 * storage, and the other asks for write only and is skipped on Android 10 and above. Each public
 * entry calls the success callback at once when the permission is already held. Otherwise, on the
 * very first ask (tracked by a persisted flag in KVCacheUtils), it shows an explanation dialog
 * before the system prompt. On later asks, or on any refusal, it goes straight to a dialog that
 * sends the user to the app's system settings page through the caller's launcher.
 */
package com.bradano.thirtymin.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.bradano.common.extension.resIdToString
import com.bradano.common.utils.PermissionsUtils
import com.bradano.thirtymin.R

object RequestPermissionUtil {

    /**
     * 申请存储权限，这里主要是读取相册的权限
     * @param activity 上下文
     * @param permissionRequestSource 申请权限的场景
     * @param activityResultLauncher Activity Result Launcher
     * @param authorizationSuccessListener 获取权限成功时的回调
     */
    fun requestStoragePermission(
        activity: FragmentActivity?,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // A null activity ends the request silently, and no callback of any kind fires.
        val context = activity ?: return
        if (PermissionsUtils.isHaveStoragePermission(context)) {
            authorizationSuccessListener.invoke()
        } else {
            // Only the first call that reaches this point shows the explanation dialog with the
            // system prompt behind "allow"; every later call skips to the settings dialog.
            if (KVCacheUtils.isFirstRequestStoragePermissions) {
                DialogUtils.showNormalDialog(context,
                    resIdToString(R.string.storage_permission_tips_title),
                    resIdToString(R.string.storage_permission_tips_content),
                    false,
                    resIdToString(R.string.reject),
                    resIdToString(R.string.allow_use),
                    {
                        // 取消
                        showStoragePermissionOpenDialog(
                            context,
                            permissionRequestSource,
                            activityResultLauncher
                        )
                    },
                    {
                        // 允许使用
                        PermissionsUtils.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            // A refusal here does not ask the system again; it falls through to
                            // the settings dialog, which is the only remaining way to grant.
                            if (it) {
                                authorizationSuccessListener.invoke()
                            } else {
                                showStoragePermissionOpenDialog(context,
                                    permissionRequestSource,
                                    activityResultLauncher)
                            }
                        }
                    })
                // The flag is cleared as soon as the dialog is shown, before the user taps either
                // button, so even an unanswered first dialog counts as the one-time explanation.
                KVCacheUtils.isFirstRequestStoragePermissions = false
            } else {
                showStoragePermissionOpenDialog(context,
                    permissionRequestSource,
                    activityResultLauncher)
            }
        }
    }

    /**
     * Has a single action, the "go open" button, which opens this app's details page in system
     * settings; the negative button gets no label and no handler.
     */
    private fun showStoragePermissionOpenDialog(
        context: Context,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Only the "complaint_files" source gets its own message; any other key, including an
        // unknown one, uses the generic storage text.
        val contentText = if (permissionRequestSource == "complaint_files") {
            resIdToString(R.string.complaint_files_storage_permission_tips)
        } else {
            resIdToString(R.string.storage_permission_tips)
        }
        DialogUtils.showNormalDialog(context,
            contentText,
            null,
            false,
            null,
            resIdToString(R.string.go_open),
            null, {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:" URI scheme makes the settings screen open on this app's own
                    // entry rather than a list of apps.
                    data = Uri.parse("package:" + context.packageName)
                }
                // What the user does in settings comes back through the caller's launcher result,
                // not through authorizationSuccessListener, so the caller has to check the
                // permission again there.
                activityResultLauncher.launch(intent)
            })
    }

    /**
     * 申请存储权限
     * @param activity 上下文
     * @param permissionRequestSource 申请权限的场景
     * @param activityResultLauncher Activity Result Launcher
     * @param authorizationSuccessListener 获取权限成功时的回调
     */
    fun requestWriteStoragePermission(
        activity: FragmentActivity?,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // On Q and above, success is reported without checking WRITE_EXTERNAL_STORAGE or touching
        // the first-request flag, and this also happens when activity is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上直接视为已授权
            authorizationSuccessListener.invoke()
        } else {
            val context = activity ?: return
            if (PermissionsUtils.isHaveWriteStoragePermission(context)) {
                authorizationSuccessListener.invoke()
            } else {
                // This flow keeps its own first-request flag, separate from the read-and-write
                // flow, so each flow shows its explanation once.
                if (KVCacheUtils.isFirstRequestWriteStoragePermissions) {
                    DialogUtils.showNormalDialog(context,
                        resIdToString(R.string.storage_permission_tips_title),
                        resIdToString(R.string.write_storage_permission_tips_content),
                        false,
                        resIdToString(R.string.reject),
                        resIdToString(R.string.allow_use),
                        {
                            // 取消
                            showWriteStoragePermissionOpenDialog(
                                context,
                                permissionRequestSource,
                                activityResultLauncher
                            )
                        },
                        {
                            // 允许使用
                            PermissionsUtils.requestPermissions(activity,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (it) {
                                    authorizationSuccessListener.invoke()
                                } else {
                                    showWriteStoragePermissionOpenDialog(
                                        context,
                                        permissionRequestSource,
                                        activityResultLauncher
                                    )
                                }
                            }
                        })
                    KVCacheUtils.isFirstRequestWriteStoragePermissions = false
                } else {
                    showWriteStoragePermissionOpenDialog(context,
                        permissionRequestSource,
                        activityResultLauncher)
                }
            }
        }
    }

    private fun showWriteStoragePermissionOpenDialog(
        context: Context,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Example: "save_poster" selects the poster message, while "complaint_files" falls to the
        // generic text in this flow.
        var contentText = when (permissionRequestSource) {
            "save_customer_service_wechat" -> resIdToString(R.string.save_customer_service_wechat_storage_permission_tips)
            "save_poster" -> resIdToString(R.string.save_poster_storage_permission_tips)
            else -> resIdToString(R.string.storage_permission_tips)
        }
        DialogUtils.showNormalDialog(context,
            contentText,
            null,
            false,
            null,
            resIdToString(R.string.go_open),
            null, {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:" + context.packageName)
                }
                activityResultLauncher.launch(intent)
            })
    }
}
