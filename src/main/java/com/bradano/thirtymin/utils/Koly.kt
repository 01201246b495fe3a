/*
 * Checks the app's signing certificate by taking a SHA-1 digest of the first signer's encoded
 * X.509 certificate. The digest is formatted as colon-separated uppercase hex and compared with a
 * stored fingerprint. isCertificateValid also requires Kly.isSignatureHashValid, so both checks
 * must pass. Any failure while reading or hashing the certificate yields an empty fingerprint,
 * which never equals the stored value.
 */
package com.bradano.thirtymin.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.text.TextUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

/**
 * apk签名
 */
object Koly {
    private const val type = "SHA1"
    private const val sha1RealCer = "5E:55:E5:55:0E:CC:26:E9:2F:EE:22:7A:EC:3F:59:A5:EC:B5:E4:00"
    private const val md5RealCer = "B7:9A:DC:7C:E9:B8:47:1E:4C:ED:BA:28:D6:8F:7D:99"

    private fun getCertificateSHA1Fingerprint(context: Context): String {
        val packageManager: PackageManager = context.packageManager

        return try {
            val signatures: Array<out Signature>? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo = packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                    packageInfo?.signingInfo?.apkContentsSigners
                } else {
                    packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
                }
            // Only the first signer is used. An empty array throws here, the generic Exception
            // handler catches it, and "" is returned.
            signatures?.get(0)?.let {
                val input: InputStream = ByteArrayInputStream(it.toByteArray())
                val cf = CertificateFactory.getInstance("X509")
                val c = cf.generateCertificate(input) as X509Certificate
                val md = MessageDigest.getInstance("SHA1")
                val publicKey = md.digest(c.encoded)
                // This returns straight out of the function from inside let, so the trim below is
                // skipped on this path.
                return byte2HexFormatted(publicKey)
            }
            ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        } catch (e: CertificateEncodingException) {
            e.printStackTrace()
            ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.trim { it <= ' ' }
    }

    /**
     * Integer.toHexString of a negative byte gives eight digits, for example -1 becomes
     * "ffffffff", so only the last two ("ff") are kept. A single digit such as 0x0a is padded to
     * "0a". Each pair is uppercased and joined with ':', so [0x0A, -1] gives "0A:FF".
     */
    private fun byte2HexFormatted(arr: ByteArray): String {
        val str = StringBuilder(arr.size * 2)
        for (i in arr.indices) {
            var h = Integer.toHexString(arr[i].toInt())
            val l: Int = h.length
            if (l == 1) {
                h = "0$h"
            }
            if (l > 2) {
                h = h.substring(l - 2, l)
            }
            str.append(h.uppercase(Locale.ROOT))
            if (i < arr.size - 1) {
                str.append(':')
            }
        }
        return str.toString()
    }

    /**
     * Because type is the constant "SHA1", the fingerprint is compared with sha1RealCer. That
     * result is then ANDed with the Kly hash check.
     */
    fun isCertificateValid(context: Context): Boolean {
        // 获取应用签名证书的SHA1指纹
        val certificateSHA1Fingerprint: String = getCertificateSHA1Fingerprint(context)
        // 指纹与预期值一致且签名哈希值校验通过

        return (TextUtils.equals(type, "SHA1") && certificateSHA1Fingerprint == sha1RealCer
                || (TextUtils.equals(type, "MD5") && certificateSHA1Fingerprint == md5RealCer)
                ) && Kly.isSignatureHashValid(context)
    }
}
