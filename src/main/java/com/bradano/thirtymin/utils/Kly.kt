/*
 * Computes an Int hash of the app's own signing certificates and compares it with a fixed expected
 * hash. getSignatureHash concatenates the char strings of every signer reported by PackageManager,
 * then hashes the result. It uses the signing-info API on Android 9 and later and the legacy
 * signatures field below that. isSignatureHashValid is the only public entry point.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * 校验签名
 */
object Kly {

    // 计算Signature的哈希值
    private fun getSignatureHash(context: Context): Int {
        val packageManager = context.packageManager
        // Stays empty if the package lookup fails or reports no signers, and the hash of that
        // empty string is then returned.
        var signatureString = ""

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 对于Android 9及以上版本，使用SigningInfo来获取签名
                val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = packageInfo?.signingInfo
                val signatures = signingInfo?.apkContentsSigners

                // Signers are appended in the order the platform lists them, so the same
                // certificates in a different order give a different hash.
                signatures?.forEach { signature ->
                    signatureString += signature.toCharsString()
                }
            } else {
                // 对于Android 8及以下版本，使用PackageInfo.signatures
                val packageInfo = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signatures = packageInfo?.signatures

                signatures?.forEach { signature ->
                    signatureString += signature.toCharsString()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return signatureString.hashCode()
    }

    // 检查Signature的哈希值是否符合预期
    fun isSignatureHashValid(context: Context): Boolean {
        val signatureHash = getSignatureHash(context)
        val expectedSignatureHash = 1359232018 // 设置预期的签名哈希值
        // Compares the two Ints through their decimal strings, which gives the same result as
        // comparing the numbers directly.
        return (signatureHash.toString() == expectedSignatureHash.toString())
    }

}
