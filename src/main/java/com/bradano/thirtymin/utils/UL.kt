/*
 * Checks the app's signing identity. It joins the char strings of every signer certificate of this
 * package, takes the Kotlin String hash of the result, and compares its decimal text with the
 * receiver string.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build

/**
 * 检测APP签名是否正确
 */
fun String.ttl(context: Context): Boolean {
    val pm = context.packageManager
    val sig = StringBuilder()
    try {
        // API 28+ reads signingInfo.apkContentsSigners; older versions read the older signatures
        // field.
        val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageInfo =
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            packageInfo?.signingInfo?.apkContentsSigners
        } else {
            val packageInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            packageInfo?.signatures
        }
        signatures?.forEach {
            sig.append(it.toCharsString())
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // A failed lookup is only printed, and the comparison still runs on whatever was
        // collected.
        e.printStackTrace()
    }
    // 签名内容串的hashcode
    val hashCode = sig.toString().hashCode().toString()
    return this == hashCode
}
